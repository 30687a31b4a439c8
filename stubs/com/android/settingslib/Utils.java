// Stand-in for settingslib's Utils (not served by any registry): an app icon with the badge of the
// user it belongs to, and which packages are essential to the system.
package com.android.settingslib;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.UserHandle;

import com.android.launcher3.icons.FastBitmapDrawable;

public class Utils {
    /** {@code icon} with the badge of {@code user} (none for the main user), as one bitmap. */
    public static FastBitmapDrawable getBadgedIcon(Context context, Drawable icon, UserHandle user) {
        Drawable badged = context.getPackageManager().getUserBadgedIcon(icon, user);
        int width = Math.max(1, badged.getIntrinsicWidth());
        int height = Math.max(1, badged.getIntrinsicHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        badged.setBounds(0, 0, width, height);
        badged.draw(canvas);
        return new FastBitmapDrawable(bitmap);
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
