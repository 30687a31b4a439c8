/*
 * Decides whether a package's permission counts as granted by default. It finds the permission in
 * the package's requested permissions and tests the flag at the same index.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.app.AppOpsManager;
import android.content.pm.PackageInfo;

import kotlin.collections.ArraysKt;

/** Implements permission state related operations for most applications. */
public final class StandardAppOpsRepo extends AppOpsRepo {
    @Override
    public final boolean isPermissionGrantedByDefault() {
        var requestedPermissions = this.packageInfo.requestedPermissions;
        Integer valueOf = null;
        if (requestedPermissions != null) {
            // indexOf gives -1 when the permission was not requested; a null array leaves valueOf
            // null. Both cases end in false.
            valueOf = Integer.valueOf(ArraysKt.indexOf(requestedPermissions, this.permission));
        }
        if (valueOf != null && valueOf.intValue() >= 0) {
            var requestedPermissionsFlags = this.packageInfo.requestedPermissionsFlags;
            if (requestedPermissionsFlags != null) {
                var index = valueOf.intValue();
                // The flags array runs in parallel to requestedPermissions. The test checks bit
                // value 2 of the matching flag, so a flag of 3 passes and a flag of 1 fails.
                return (requestedPermissionsFlags[index] & 2) != 0;
            }
        }
        return false;
    }

    public StandardAppOpsRepo(AppOpsManager manager, PackageInfo info, String s, String s1) {
        super(manager, info, s, s1);
    }
}
