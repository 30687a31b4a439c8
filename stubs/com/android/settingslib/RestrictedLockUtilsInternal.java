// Stand-in for settingslib's RestrictedLockUtilsInternal (not served by any registry): finds the
// admin that enforces a user restriction, an uninstall block or disabled trust agents, from
// UserManager and DevicePolicyManager. Arguments are in the order the app passes them.
package com.android.settingslib;

import android.app.admin.DevicePolicyManager;
import android.content.ComponentName;
import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import com.android.settingslib.RestrictedLockUtils.EnforcedAdmin;

import java.util.List;

public class RestrictedLockUtilsInternal extends RestrictedLockUtils {

    /**
     * The admin enforcing {@code restriction} for {@code userId}, or null when it is not set. A
     * restriction set while no device or profile owner is active yields an admin without a
     * component.
     */
    public static EnforcedAdmin checkIfRestrictionEnforced(
            int userId, Context context, String restriction) {
        UserManager userManager = context.getSystemService(UserManager.class);
        if (userManager == null
                || !userManager.hasUserRestriction(restriction, UserHandle.of(userId))) {
            return null;
        }
        ComponentName owner = findOwnerAdmin(context);
        if (owner == null) {
            return EnforcedAdmin.createDefaultEnforcedAdminWithRestriction(restriction);
        }
        return new EnforcedAdmin(owner, restriction, UserHandle.of(userId));
    }

    /**
     * The admin blocking uninstall of {@code packageName}: the app-control or uninstall
     * restrictions first, then a per-package uninstall block; null when uninstall is allowed.
     */
    public static EnforcedAdmin checkIfUninstallBlocked(
            int userId, Context context, String packageName) {
        EnforcedAdmin admin =
                checkIfRestrictionEnforced(userId, context, UserManager.DISALLOW_APPS_CONTROL);
        if (admin == null) {
            admin = checkIfRestrictionEnforced(
                    userId, context, UserManager.DISALLOW_UNINSTALL_APPS);
        }
        if (admin != null) {
            return admin;
        }
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        if (dpm != null && dpm.isUninstallBlocked(null, packageName)) {
            ComponentName owner = findOwnerAdmin(context);
            return owner == null ? new EnforcedAdmin() : new EnforcedAdmin(owner, UserHandle.of(userId));
        }
        return null;
    }

    /**
     * The admin that disabled trust agents on the keyguard for {@code userId}, the shared
     * MULTIPLE_ENFORCED_ADMIN when several did, or null when none did.
     */
    public static EnforcedAdmin checkIfKeyguardFeaturesDisabled(Context context, int userId) {
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        List<ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins == null) {
            return null;
        }
        EnforcedAdmin enforcedAdmin = null;
        for (ComponentName admin : admins) {
            if ((dpm.getKeyguardDisabledFeatures(admin)
                            & DevicePolicyManager.KEYGUARD_DISABLE_TRUST_AGENTS)
                    != 0) {
                if (enforcedAdmin != null) {
                    return EnforcedAdmin.MULTIPLE_ENFORCED_ADMIN;
                }
                enforcedAdmin = new EnforcedAdmin(admin, UserHandle.of(userId));
            }
        }
        return enforcedAdmin;
    }

    /** The active admin that is the device or profile owner, or null. */
    private static ComponentName findOwnerAdmin(Context context) {
        DevicePolicyManager dpm = context.getSystemService(DevicePolicyManager.class);
        List<ComponentName> admins = dpm == null ? null : dpm.getActiveAdmins();
        if (admins != null) {
            for (ComponentName admin : admins) {
                if (dpm.isDeviceOwnerApp(admin.getPackageName())
                        || dpm.isProfileOwnerApp(admin.getPackageName())) {
                    return admin;
                }
            }
        }
        return null;
    }
}
