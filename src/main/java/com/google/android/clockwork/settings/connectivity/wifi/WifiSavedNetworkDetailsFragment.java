/*
 * Shows the details of one saved Wi-Fi network, read from the fragment arguments: its printable
 * SSID as the screen title, a MAC randomization switch and a forget-network dialog. Both the
 * switch and the dialog hand their events to WifiSavedNetworkDetailsListener, which reads and
 * writes this fragment's public fields and calls refreshRandomizationValue after each save.
 * refreshRandomizationValue looks up the stored configuration by network id, replaces the held
 * copy and updates the switch on the main thread. onCreatePreferences sets every field, so it must
 * run before either listener can fire.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

import android.net.ConnectivityManager;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.preference.SwitchPreference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearDialogPreference;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.List;
import java.util.Objects;

public class WifiSavedNetworkDetailsFragment extends SettingsPreferenceFragmentCompat {

    /**
     * These keys must match the keys in prefs_wifi_saved_network_details, because
     * requirePreference looks the preferences up by them.
     */
    static final String KEY_PREF_WIFI_FORGET = "pref_wifiForgetNetwork";
    static final String KEY_PREF_WIFI_MAC_RANDOMIZATION_SWITCH =
            "pref_wifiMacRandomizationSwitch";
    private static final String TAG = "WifiSavedNetworkDetailsFragment";

    /**
     * refreshRandomizationValue posts its switch update through this main-looper handler, so the
     * UI change runs on the main thread whichever thread calls it.
     */
    public Handler mMainHandler;
    public WifiManager mWifiManager;
    public ConnectivityManager mConnectivityManager;
    /**
     * Replaced by refreshRandomizationValue, and mutated in place by the listener before each
     * save, so it can briefly hold a value that has not been stored.
     */
    public WifiConfiguration mWifiConfiguration;
    public SwitchPreference mMacRandomizationSwitch;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        mMainHandler = new Handler(Looper.getMainLooper());

        // requireNonNull throws when the argument is missing; the key must match the one
        // WifiSavedNetworkFragment.openDetailsPage puts in the bundle.
        mWifiConfiguration = Objects.requireNonNull(
                (WifiConfiguration) requireArguments().getParcelable("extra_wifi_config"));
        mWifiManager = Objects.requireNonNull(requireContext().getSystemService(WifiManager.class));
        mConnectivityManager =
                Objects.requireNonNull(requireContext().getSystemService(ConnectivityManager.class));

        addPreferencesFromResource(R.xml.prefs_wifi_saved_network_details);
        getPreferenceScreen().setTitle(mWifiConfiguration.getPrintableSsid());

        mMacRandomizationSwitch =
                (SwitchPreference) requirePreference(KEY_PREF_WIFI_MAC_RANDOMIZATION_SWITCH);
        // When randomization is unsupported, the switch is hidden and gets no listener, so this
        // page never changes the setting.
        if (mWifiManager.isConnectedMacRandomizationSupported()) {
            mMacRandomizationSwitch.setOnPreferenceChangeListener(
                    new WifiSavedNetworkDetailsListener(this));
            // Syncs the switch with the stored setting once on creation.
            refreshRandomizationValue();
        } else {
            mMacRandomizationSwitch.setVisible(false);
        }

        WearDialogPreference wifiForgetPreference =
                (WearDialogPreference) requirePreference(KEY_PREF_WIFI_FORGET);
        wifiForgetPreference.positiveIconResId = R.drawable.ic_wear_material_check;
        wifiForgetPreference.negativeIconResId = R.drawable.ic_wear_material_clear;
        wifiForgetPreference.setDialogTitle(
                getString(R.string.wifi_forget_network_title, mWifiConfiguration.getPrintableSsid()));
        // This is a second listener instance, but both act on the same fragment, so no state is
        // split between them.
        wifiForgetPreference.onActionClickListener =
                new WifiSavedNetworkDetailsListener(this);
    }

    public final void refreshRandomizationValue() {
        int targetNetworkId = mWifiConfiguration.networkId;
        List<WifiConfiguration> configuredNetworks = mWifiManager.getConfiguredNetworks();
        WifiConfiguration newConfig = null;
        // The scan is linear and stops at the first config whose networkId matches.
        for (WifiConfiguration config : configuredNetworks) {
            if (config.networkId == targetNetworkId) {
                newConfig = config;
                break;
            }
        }
        // When no stored network has the id, the old copy is kept and the switch is left as it is.
        if (newConfig == null) {
            LogUtils.logError(TAG, "updateRandomizationSwitch: Failed to read new Wi-Fi config");
            return;
        }
        mWifiConfiguration = newConfig;
        // The switch is checked only when the setting is exactly 1; the listener writes 1 for on
        // and 0 for off, so 0 or any other value unchecks it.
        boolean isRandomizationEnabled =
                mWifiConfiguration.macRandomizationSetting == 1 ? true : false;
        mMainHandler.post(() -> mMacRandomizationSwitch.setChecked(isRandomizationEnabled));
    }
}
