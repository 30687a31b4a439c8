// Stand-in for settingslib's supervision.SupervisionRestrictionsHelper (not served by any
// registry): the admin to name when a supervision mode (school, downtime) restricts a setting: the
// device's supervision component when one is profile or device owner, else the system supervision
// component; null when the device has neither.
package com.android.settingslib.supervision;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.res.Resources;
import android.os.UserHandle;

import com.android.settingslib.RestrictedLockUtils.EnforcedAdmin;

public final class SupervisionRestrictionsHelper {
    private SupervisionRestrictionsHelper() {}

    public static EnforcedAdmin createEnforcedAdmin(
            Context context, String restriction, UserHandle user) {
        ComponentName component = null;
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        if (dpm != null) {
            try {
                component = dpm.getProfileOwnerOrDeviceOwnerSupervisionComponent(user);
            } catch (RuntimeException e) {
                // Owners unknown here: fall back to the supervision package below.
            }
        }
        if (component == null) {
            Resources system = Resources.getSystem();
            int id = system.getIdentifier("config_systemSupervision", "string", "android");
            String supervision = id != 0 ? system.getString(id) : null;
            if (supervision != null && !supervision.isEmpty()) {
                component = ComponentName.unflattenFromString(supervision);
            }
        }
        return new EnforcedAdmin(component, restriction, user);
    }
}
