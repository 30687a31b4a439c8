/*
 * Handles taps on the OEM unlock switch. Turning it on only starts a device credential check
 * through the supplied launcher and does not touch the lock state here. Turning it off clears the
 * user permission through OemUnlockHelper and shows an info dialog. The listener always returns
 * true, so the switch keeps the value the user picked until the helper re-syncs it.
 */
package com.google.android.clockwork.settings.developer;

import android.content.Intent;
import android.util.Log;

import androidx.activity.result.ActivityResultLauncher;
import androidx.preference.Preference;
import androidx.preference.Preference;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.alertdialog.WearAlertDialog;
import com.google.android.clockwork.settings.keyguard.ConfirmDeviceCredentialActivity;

public final class OemUnlockPreferenceChangeListener implements Preference.OnPreferenceChangeListener {
    public OemUnlockHelper helper;
    public ActivityResultLauncher launcher;

    @Override
    public final boolean onPreferenceChange(Preference preference, Object obj) {
        OemUnlockHelper helper = this.helper;
        ActivityResultLauncher launcher = this.launcher;
        if (((Boolean) obj).booleanValue()) {
            // Enabling is deferred: the launcher's result callback decides what happens after the
            // credential screen returns.
            launcher.launch(new Intent(helper.mContext, ConfirmDeviceCredentialActivity.class));
        } else if (helper.mOemLockManager != null) {
            helper.setOemUnlockEnabledByUser(false);
            DeveloperOptionsFragment fragment = helper.mFragment;
            WearAlertDialog.Builder builder = new WearAlertDialog.Builder(fragment.getActivity());
            builder.setMessage(R.string.oem_lock_info_message);
            builder.positiveButtonIconId = R.drawable.ic_check_white;
            // An icon id of 0 is passed for the negative button, while the positive button gets
            // the check icon.
            builder.negativeButtonIconId = 0;
            // The action listener only dismisses the dialog; the permission was already cleared
            // above.
            builder.onActionClickListener = new OemLockInfoActionListener();
            builder.create().show(fragment.getActivity().getSupportFragmentManager(), "oemLockInfoDialog");
        } else {
            Log.e("OemUnlockHelper", "Unable to disable OEM Unlock. mOemLockManager is null.");
        }
        return true;
    }
}
