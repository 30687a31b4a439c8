/*
 * Maps an intent to Bluetooth settings unless a resource flag hides them on an untethered watch.
 * It first reads the tether configuration, then parses five optional Bluetooth arguments. The
 * connection-only flag picks between the general Bluetooth screen and the connect screen, whose
 * route embeds the other four values.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.app.Activity;
import android.content.Intent;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.StandaloneUtil;
import com.google.wear.tether.TetherConfigurationClient;

import java.util.HashMap;

public final class BluetoothMapper implements DeepLinkMapper {
    public static final BluetoothMapper INSTANCE = new BluetoothMapper();

    private BluetoothMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        intent.getClass();
        Activity activity = mapperContext.getActivity();
        boolean notTethered = true;
        int tetherConfiguration = new TetherConfigurationClient(activity).getTetherConfiguration();
        // A configuration of 1, or one that StandaloneUtil reports as fully tethered, counts as
        // tethered. Any other value leaves notTethered true.
        if (tetherConfiguration == 1 || StandaloneUtil.isConfigFullyTethered(tetherConfiguration)) {
            notTethered = false;
        }
        // Navigation proceeds when the hide flag is off or the watch is tethered. Only the flag
        // set on an untethered watch reaches the finish result.
        if (!activity.getResources().getBoolean(R.bool.config_hide_pref_bluetooth_when_supervision_enabled) || !notTethered) {
            HashMap<String, String> args = ArgParsersKt.parseArgs(intent, BluetoothFilterParser.INSTANCE, BluetoothConnectionOnlyParser.INSTANCE, BluetoothCloseOnConnectParser.INSTANCE, BluetoothCloseOnNewConnectionParser.INSTANCE, BluetoothIgnoreSassParser.INSTANCE);
            // All five parsers are optional and their extractors never return null, so each key
            // gets a value. This fallback only covers the null contract of parseArgs.
            if (args == null) {
                args = new HashMap<>();
            }
            String route = "BLUETOOTH";
            String connectionOnly = (String) args.get(BluetoothConnectionOnlyParser.INSTANCE.key);
            // Example: an intent with the connection-only extra set to true yields "true" here and
            // the connect route. The default "false" keeps BLUETOOTH.
            if (connectionOnly != null && Boolean.parseBoolean(connectionOnly)) {
                route = "BLUETOOTH_CONNECT/{bluetoothFilter}/{bluetoothCloseOnConnect}/{bluetoothCloseOnlyOnNewConnection}/{btIgnoreSass}";
            }
            DeepLinkResult.Navigate navigate = new DeepLinkResult.Navigate();
            navigate.target = new DeepLinkTarget(route, args, false);
            return navigate;
        }
        Log.i("DeepLinkRouteStore", "Not showing bluetooth settings due to supervision");
        return DeepLinkResult.Finish.INSTANCE;
    }
}
