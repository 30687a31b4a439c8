/*
 * Decides whether exact-alarm scheduling counts as granted by default for one package. It asks
 * AlarmManager, passing the package name and the user id derived from the package's uid.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.UserHandle;

/**
 * Implements permission state related operations for exact alarm manager (SCHEDULE_EXACT_ALARM).
 */
public final class ExactAlarmAppOpsRepo extends AppOpsRepo {
    public AlarmManager alarmManager;

    @Override
    public final boolean isPermissionGrantedByDefault() {
        var packageInfo = this.packageInfo;
        var applicationInfo = packageInfo.applicationInfo;
        // Without ApplicationInfo there is no uid to query, so the package is reported as not
        // granted by default.
        if (applicationInfo != null) {
            return alarmManager.hasScheduleExactAlarm(packageInfo.packageName,
                    UserHandle.getUserHandleForUid(applicationInfo.uid).getIdentifier());
        }
        return false;
    }

    /**
     * The arguments pass straight to AppOpsRepo. alarmManager is not set here and must be assigned
     * before isPermissionGrantedByDefault runs.
     */
    public ExactAlarmAppOpsRepo(AppOpsManager manager, PackageInfo info, String permission,
            String appOp) {
        super(manager, info, permission, appOp);
    }
}
