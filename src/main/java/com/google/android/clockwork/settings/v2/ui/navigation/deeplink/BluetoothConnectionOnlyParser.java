/*
 * Optional parser that writes the connection-only boolean extra as "true" or "false" under
 * bluetoothConnectionOnly. The Bluetooth mapper reads this value to choose the connect screen, and
 * a missing extra gives "false".
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;

import com.google.android.clockwork.settings.connectivity.BluetoothSettingsFragmentBase;

import kotlin.jvm.functions.Function1;

public final class BluetoothConnectionOnlyParser extends ArgParser {
    public static final BluetoothConnectionOnlyParser INSTANCE = new BluetoothConnectionOnlyParser();

    private BluetoothConnectionOnlyParser() {
        super("bluetoothConnectionOnly", false,
                (Function1<Intent, String>) intent -> String.valueOf(
                        intent.getBooleanExtra(BluetoothSettingsFragmentBase.EXTRA_CONNECTION_ONLY, false)));
    }
}
