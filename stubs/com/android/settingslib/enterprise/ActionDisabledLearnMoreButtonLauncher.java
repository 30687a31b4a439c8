// Stand-in for settingslib's enterprise.ActionDisabledLearnMoreButtonLauncher (not served by any
// registry): puts the dialog's "learn more" button in place; the app says how a button is shown and
// how its screen closes.
package com.android.settingslib.enterprise;

import android.app.admin.DevicePolicyManager;
import android.app.admin.EnforcingAdmin;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

public abstract class ActionDisabledLearnMoreButtonLauncher {
    /** Shows the learn-more button; a tap runs {@code action}. */
    public abstract void setLearnMoreButton(Runnable action);

    /** Closes the dialog's screen. */
    public abstract void finishSelf();

    /**
     * The button opens the enforcing admin's details (the device-admin screen of its component),
     * or the enterprise privacy screen when the admin has no component, then closes the dialog.
     */
    public void setupLearnMoreButtonToShowAdminPolicies(Context context, EnforcingAdmin admin) {
        setLearnMoreButton(() -> {
            ComponentName component = admin == null ? null : admin.getComponentName();
            Intent intent =
                    component != null
                            ? new Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN)
                                    .putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, component)
                            : new Intent(Settings.ACTION_ENTERPRISE_PRIVACY_SETTINGS);
            try {
                context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            } catch (ActivityNotFoundException e) {
                // Nothing handles the admin screen here; the dialog still closes.
            }
            finishSelf();
        });
    }
}
