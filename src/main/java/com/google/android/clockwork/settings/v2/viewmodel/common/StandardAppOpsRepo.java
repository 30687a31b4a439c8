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
        Integer permissionIndex = null;
        if (requestedPermissions != null) {
            // indexOf gives -1 when the permission was not requested; a null array leaves
            // permissionIndex null. Both cases end in false.
            permissionIndex = Integer.valueOf(ArraysKt.indexOf(requestedPermissions, this.permission));
        }
        if (permissionIndex != null && permissionIndex.intValue() >= 0) {
            var requestedPermissionsFlags = this.packageInfo.requestedPermissionsFlags;
            if (requestedPermissionsFlags != null) {
                var index = permissionIndex.intValue();
                // The flags array runs in parallel to requestedPermissions. The test checks the
                // REQUESTED_PERMISSION_GRANTED bit of the matching flag.
                return (requestedPermissionsFlags[index] & PackageInfo.REQUESTED_PERMISSION_GRANTED)
                        != 0;
            }
        }
        return false;
    }

    public StandardAppOpsRepo(AppOpsManager manager, PackageInfo info, String permission,
            String appOp) {
        super(manager, info, permission, appOp);
    }
}
