/*
 * Shows the name and guid of one paired adb device, taken from the fragment's arguments, as
 * preference summaries. It also wires a forget action that asks the adb system service to unpair
 * that device by guid and then closes the hosting activity. The service proxy and the device are
 * both fetched once here and later read by the click listener.
 */
package com.google.android.clockwork.settings.developer;

import android.debug.IAdbManager;
import android.debug.PairDevice;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.ServiceManager;
import android.util.Log;

import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

/**
 * Displays details about each paired device.
 */
public class AdbWearDeviceDetailsFragment extends SettingsPreferenceFragmentCompat {

    public PairDevice mPairedDevice;
    public IAdbManager mAdbManager;

    @Override
    public final void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        useWearMaterialPreferences = true;
        addPreferencesFromResource(R.xml.prefs_wireless_adb_device_detail);
        // Binder proxy to the system "adb" service; the forget listener below uses it to unpair.
        mAdbManager = IAdbManager.Stub.asInterface(ServiceManager.getService("adb"));
        // The caller puts the device in the arguments under this key; when it is absent, both
        // summaries stay unset and forget only closes the screen.
        mPairedDevice = getArguments().getParcelable("wireless_adb_paired_device");

        Preference deviceNamePref = findPreference("pref_wireless_adb_device_name");
        if (mPairedDevice != null) {
            deviceNamePref.setSummary(mPairedDevice.name);
        }

        Preference fingerprintPref = findPreference("pref_wireless_adb_device_fingerprint");
        if (mPairedDevice != null) {
            // The guid is shown as the fingerprint and is also the key passed to unpairDevice
            // below.
            fingerprintPref.setSummary(mPairedDevice.guid);
        }

        Preference forgetPref = findPreference("pref_forget_wireless_adb_device");
        forgetPref.setOnPreferenceClickListener(
                new Preference.OnPreferenceClickListener () {
                    @Override
                    public boolean onPreferenceClick(Preference preference) {
                        try {
                            if (mPairedDevice != null) {
                                Log.d("WearAdbDeviceDetailsFragment", "Unpairing device");
                                // Unpairing is keyed by guid alone, so the name plays no part in
                                // which device is removed.
                                mAdbManager.unpairDevice(mPairedDevice.guid);
                            }
                        } catch (RemoteException e) {
                            Log.e("WearAdbDeviceDetailsFragment", "Unable to forget the device");
                        }
                        // Reached on every path (unpaired, remote failure, or no device), so the
                        // screen always closes after the tap.
                        getActivity().finish();
                        // True tells the preference framework the click was consumed.
                        return true;
                    }
                });
    }
}
