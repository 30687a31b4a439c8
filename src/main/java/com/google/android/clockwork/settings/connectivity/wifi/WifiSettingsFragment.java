/*
 * Builds the Wi-Fi screen in code and keeps its switch and current-network row in step with
 * WifiManager. A broadcast receiver, registered from onStart to onStop for Wi-Fi state and network
 * state changes, calls updateState. updateState also runs once after the screen is built and again
 * on every start. The current-network row hands its own summary, the SSID, to
 * WifiCurrentNetworkFragment; the saved and add rows open their fragments through the hosting
 * activity.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.BroadcastReceiver;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearSwitchPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Wi-Fi screen: the Wi-Fi switch, the network the watch is connected to (opens its details) and
 * the saved networks.
 */
public class WifiSettingsFragment extends SettingsPreferenceFragmentCompat {
    public WifiManager mWifiManager;
    public WearSwitchPreference mWifiSwitch;
    public Preference mCurrentNetwork;

    /**
     * Every matching broadcast, whatever its extras, triggers a full updateState.
     */
    public final BroadcastReceiver mWifiStateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            updateState();
        }
    };

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        Context context = requireContext();
        mWifiManager = context.getSystemService(WifiManager.class);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(context);
        screen.setTitle(R.string.pref_wifi);
        setPreferenceScreen(screen);

        mWifiSwitch = new WearSwitchPreference(context);
        mWifiSwitch.setKey("pref_wifi_toggle");
        mWifiSwitch.setTitle(R.string.pref_wifi);
        mWifiSwitch.setPersistent(false);
        // Returns the result of setWifiEnabled, so a refused request leaves the switch unchanged.
        mWifiSwitch.setOnPreferenceChangeListener(
                (preference, newValue) -> mWifiManager.setWifiEnabled((Boolean) newValue));
        screen.addPreference(mWifiSwitch);

        mCurrentNetwork = new Preference(context);
        mCurrentNetwork.setKey("pref_wifi_current_network");
        mCurrentNetwork.setOnPreferenceClickListener(preference -> {
            Bundle args = new Bundle();
            // The summary is the sanitized SSID set by updateState; the row is visible only while
            // connected, so the summary is always set whenever the row can be tapped.
            args.putString("ssid", preference.getSummary().toString());
            WifiCurrentNetworkFragment fragment = new WifiCurrentNetworkFragment();
            fragment.setArguments(args);
            ((SettingsPreferenceActivityCompat) requireActivity()).startPreferenceFragment(fragment, true);
            return true;
        });
        screen.addPreference(mCurrentNetwork);

        Preference saved = new Preference(context);
        saved.setKey("pref_wifi_saved_networks");
        saved.setTitle(R.string.wifi_saved_networks_action);
        saved.setOnPreferenceClickListener(preference -> {
            ((SettingsPreferenceActivityCompat) requireActivity())
                    .startPreferenceFragment(new WifiSavedNetworkFragment(), true);
            return true;
        });
        screen.addPreference(saved);

        Preference add = new Preference(context);
        add.setKey("pref_wifi_add_network");
        add.setTitle(R.string.wifi_add_network);
        add.setOnPreferenceClickListener(preference -> {
            ((SettingsPreferenceActivityCompat) requireActivity())
                    .startPreferenceFragment(new WifiAddNetworkFragment(), true);
            return true;
        });
        screen.addPreference(add);
        // Sets the initial switch and row state before the receiver is registered in onStart.
        updateState();
    }

    @Override
    public final void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION);
        filter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION);
        // Registered in onStart and unregistered in onStop; the two calls must stay paired, since
        // unregistering a receiver that is not registered throws.
        requireContext().registerReceiver(mWifiStateReceiver, filter);
        // Refreshes in case Wi-Fi changed while the screen was stopped and no receiver was
        // listening.
        updateState();
    }

    @Override
    public final void onStop() {
        requireContext().unregisterReceiver(mWifiStateReceiver);
        super.onStop();
    }

    /** The switch follows WifiManager; the current network row shows only while connected. */
    void updateState() {
        mWifiSwitch.setChecked(mWifiManager.isWifiEnabled());
        // With Wi-Fi off, the connection info is not read, so the row is hidden.
        WifiInfo info = mWifiManager.isWifiEnabled() ? mWifiManager.getConnectionInfo() : null;
        // A network id of -1 means the watch is not associated with any network; for example,
        // Wi-Fi on but not joined gives -1 and hides the row.
        boolean connected = info != null && info.getNetworkId() != -1;
        mCurrentNetwork.setVisible(connected);
        if (connected) {
            mCurrentNetwork.setTitle(R.string.wifi_current_network);
            // sanitizeSsid removes the surrounding quotes that getSSID returns for UTF-8 names.
            mCurrentNetwork.setSummary(WifiInfo.sanitizeSsid(info.getSSID()));
        }
    }
}
