// Stand-in for settingslib's Utils (not served by any registry): an app icon with the badge of the
// user it belongs to, and which packages are essential to the system.
package com.android.settingslib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

public class Utils {
    /** {@code icon} with the badge of {@code user} (none for the main user). */
    public static Drawable getBadgedIcon(Context context, Drawable icon, UserHandle user) {
        return context.getPackageManager().getUserBadgedIcon(icon, user);
    }

    /**
     * True for packages the system cannot do without: the platform itself, the permission
     * controller, the services shared library, and the device-provisioning package.
     */
    public static boolean isEssentialPackage(
            Resources resources, PackageManager pm, String packageName) {
        if ("android".equals(packageName)) {
            return true;
        }
        try {
            if (packageName.equals(pm.getPermissionControllerPackageName())
                    || packageName.equals(pm.getServicesSystemSharedLibraryPackageName())
                    || packageName.equals(pm.getSharedSystemSharedLibraryPackageName())) {
                return true;
            }
        } catch (RuntimeException e) {
            // The package manager cannot name these packages: only the checks below apply.
        }
        Resources system = Resources.getSystem();
        int id = system.getIdentifier("config_deviceProvisioningPackage", "string", "android");
        return id != 0 && packageName.equals(system.getString(id));
    }
}
