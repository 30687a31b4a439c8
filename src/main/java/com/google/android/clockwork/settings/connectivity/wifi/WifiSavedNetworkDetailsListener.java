/*
 * Handles the two user actions on the saved-network details page: flipping the MAC randomization
 * switch and pressing a forget-dialog button. A flip writes 1 or 0 into the fragment's held
 * configuration and saves it through WifiManager. On either outcome it then re-reads the stored
 * value, and on success it also disconnects and reconnects a connected Wi-Fi link. A forget press
 * either shows admin support details, when changing the network is restricted, or asks WifiManager
 * to forget the network, then dismisses the dialog and finishes the activity. The only state is
 * the fragment reference.
 */
package com.google.android.clockwork.settings.connectivity.wifi;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.UserManager;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.preference.Preference;
import androidx.preference.Preference.OnPreferenceChangeListener;

import com.android.settingslib.RestrictedLockUtils;
import com.android.settingslib.RestrictedLockUtils.EnforcedAdmin;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog.OnActionClickListener;
import com.google.android.clockwork.settings.common.LogUtils;

final class WifiSavedNetworkDetailsListener
        implements OnActionClickListener, OnPreferenceChangeListener {

    private static final String TAG = "WifiSavedNetworkDetailsFragment";

    WifiSavedNetworkDetailsFragment fragment;

    WifiSavedNetworkDetailsListener(WifiSavedNetworkDetailsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public boolean onPreferenceChange(Preference preference, Object newValue) {
        WifiSavedNetworkDetailsFragment detailsFragment = fragment;
        // The cast relies on the preference passing a Boolean; a SwitchPreference does.
        boolean enable = (boolean) newValue;

        // Save and verify updated Wi-Fi configuration
        detailsFragment.mWifiConfiguration.macRandomizationSetting = enable ? 1 : 0;
        // The save is asynchronous: the held configuration is already changed before its outcome
        // is known.
        detailsFragment.mWifiManager.save(
                detailsFragment.mWifiConfiguration,
                new WifiManager.ActionListener() {
                    @Override
                    public void onSuccess() {
                        // After a successful save, the stored value is read back so the switch and
                        // held copy match what was actually stored.
                        detailsFragment.refreshRandomizationValue();

                        // If Wi-Fi is currently connected, reconnect so the change applies.
                        NetworkInfo networkInfo =
                                detailsFragment.mConnectivityManager.getNetworkInfo(
                                        ConnectivityManager.TYPE_WIFI);
                        if (networkInfo.isConnected()) {
                            // disconnect and reconnect to apply the changes
                            detailsFragment.mWifiManager.disconnect();
                            detailsFragment.mWifiManager.reconnect();
                        }
                    }

                    @Override
                    public void onFailure(int reason) {
                        LogUtils.logError(
                                TAG,
                                "onFailure: Failed to set value=" + enable);
                        // On failure, the re-read replaces the locally changed copy with the
                        // stored one and resets the switch to the stored value.
                        detailsFragment.refreshRandomizationValue();
                    }
                });
        // Returning true lets the switch show the new value at once; the refresh after the save
        // corrects it if needed.
        return true;
    }

    @Override
    public void onActionClicked(int buttonId, Object dialog) {
        WifiSavedNetworkDetailsFragment detailsFragment = fragment;
        // The cast requires the dialog to be a WearAlertDialog.
        DialogFragment actbackDialog = (WearAlertDialog) dialog;
        // Any other button only dismisses the dialog.
        if (buttonId == -2) { // Forget
            FragmentActivity activity = detailsFragment.getActivity();
            // A null activity means the fragment is detached; the method returns without
            // dismissing the dialog.
            if (activity == null) {
                LogUtils.logError(TAG, "Activity detached?");
                return;
            }

            // Show admin support details if Wi-Fi modification is restricted
            if (!WifiSettingsUtil.canModifyNetwork(activity, detailsFragment.mWifiConfiguration)
                    || UserManager.get(activity).hasUserRestriction(UserManager.DISALLOW_CONFIG_WIFI)) {
                // The admin is built only when a device owner component exists; otherwise null is
                // passed on to the support-details intent.
                DevicePolicyManager devicePolicyManager =
                        (DevicePolicyManager) activity.getSystemService(Context.DEVICE_POLICY_SERVICE);
                EnforcedAdmin admin = null;
                if (devicePolicyManager != null) {
                    ComponentName deviceOwner =
                            devicePolicyManager.getDeviceOwnerComponentOnAnyUser();
                    if (deviceOwner != null) {
                        admin = new EnforcedAdmin(deviceOwner, null,
                                devicePolicyManager.getDeviceOwnerUser());
                    }
                }
                RestrictedLockUtils.sendShowAdminSupportDetailsIntent(activity, admin);
            } else {
                // Forget network if user has permission
                detailsFragment.mWifiManager.forget(
                        detailsFragment.mWifiConfiguration.networkId,
                        new WifiManager.ActionListener() {
                            @Override
                            public void onSuccess() {
                                LogUtils.logDebug(TAG, "Network forgotten");
                            }

                            @Override
                            public void onFailure(int errorCode) {
                                LogUtils.logError(TAG, "Failed to forget network. Reason: %d", errorCode);
                            }
                        });
            }

            // Dismiss dialog and close the activity
            actbackDialog.dismiss();
            // Finishing happens on both the restricted path and the forget path.
            activity.finish();
        } else actbackDialog.dismiss();
    }
}
