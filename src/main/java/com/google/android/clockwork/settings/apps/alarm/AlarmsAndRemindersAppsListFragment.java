/*
 * Lists the apps that request the exact-alarm permission and shows, for each, whether it may
 * currently schedule exact alarms. For every entry, the filter builds a PermissionState from three
 * system queries: the package manager's list of requesting packages, AlarmManager's grant check
 * and the app-op mode. It stores that state on the entry's extraInfo for the details screen, and
 * it hides the platform package and this settings app. Each row opens the details fragment and
 * shows an allowed or not-allowed summary.
 */
package com.google.android.clockwork.settings.apps.alarm;

import android.app.ActivityThread;
import android.app.AlarmManager;
import android.app.AppOpsManager;
import android.content.pm.ApplicationInfo;
import android.content.pm.IPackageManager;
import android.os.Bundle;
import android.os.RemoteException;
import android.os.UserHandle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;

import com.android.internal.util.ArrayUtils;
import com.android.settingslib.applications.ApplicationsState.AppEntry;
import com.android.settingslib.applications.ApplicationsState.AppFilter;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.apps.AppsListFragment;

public class AlarmsAndRemindersAppsListFragment extends AppsListFragment {

    /**
     * Services queried by createPermissionStateFor; set by the three-argument constructor or
     * replaced in onCreate.
     */
    public IPackageManager mIPackageManager;
    public AppOpsManager mAppOpsManager;
    public AlarmManager mAlarmManager;

    /**
     * Host activity used to load summary strings; null until onCreate runs.
     */
    public FragmentActivity mContext;
    /**
     * Own package name, hidden from the list by the filter.
     */
    public String mSettingsAppPackageName;

    public AlarmsAndRemindersAppsListFragment() {
        super();
    }

    /**
     * Supplies the services directly; mContext and mSettingsAppPackageName stay null until
     * onCreate.
     */
    public AlarmsAndRemindersAppsListFragment(IPackageManager iPackageManager,
            AppOpsManager appOpsManager, AlarmManager alarmManager) {
        mIPackageManager = iPackageManager;
        mAppOpsManager = appOpsManager;
        mAlarmManager = alarmManager;
    }

    @Override
    public AppFilter getAppFilter() {
        return new AppFilter() {
            @Override
            public void init() {}

            @Override
            public boolean filterApp(AppEntry entry) {
                ApplicationInfo applicationInfo = entry.info;
                final String packageName = applicationInfo.packageName;

                PermissionState permissionState =
                        createPermissionStateFor(applicationInfo.uid, packageName);
                // Assigned before the exclusion test, so entries that end up hidden still carry a
                // state.
                entry.extraInfo = permissionState;

                // Do not add 'android' or the settings app to apps list.
                return !packageName.equals("android")
                        && !packageName.equals(mSettingsAppPackageName)
                        && permissionState.mPermissionRequested;
            }
        };
    }

    @Override
    public int getAppsTitleResId() {
        return R.string.alarms_and_reminders_label;
    }

    @Override
    public void onAppPrefCreated(WearPreference appPref, AppEntry entry) {
        appPref.setFragment(AlarmsAndRemindersDetailsFragment.class.getName());

        ApplicationInfo applicationInfo = entry.info;
        final String packageName = applicationInfo.packageName;

        // Queries the state afresh instead of reading entry.extraInfo.
        PermissionState permissionState =
                createPermissionStateFor(applicationInfo.uid, packageName);

        String summary;
        final int appOpMode = permissionState.mAppOpMode;
        // An explicit app-op mode decides; only MODE_DEFAULT falls back to the grant check. For
        // example, MODE_DEFAULT with a grant gives allowed, while MODE_ERRORED gives not allowed
        // even when the app is granted.
        boolean isAlarmAllowed = (appOpMode == AppOpsManager.MODE_DEFAULT)
                ? permissionState.mPermissionGranted
                : appOpMode == AppOpsManager.MODE_ALLOWED;

        if (isAlarmAllowed) {
            summary = mContext.getString(R.string.app_permission_summary_allowed);
        } else {
            summary = mContext.getString(R.string.app_permission_summary_not_allowed);
        }

        appPref.setSummary(summary);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The services and own package name come from the host activity and are set before
        // super.onCreate runs, replacing any passed to the constructor.
        mContext = getActivity();
        mIPackageManager = ActivityThread.getPackageManager();
        mAppOpsManager = mContext.getSystemService(AppOpsManager.class);
        mAlarmManager = mContext.getSystemService(AlarmManager.class);
        mSettingsAppPackageName = mContext.getPackageName();
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a fresh snapshot on every call, with nothing cached. If the package manager throws
     * RemoteException, the error is logged and permissionRequested stays false, so the filter
     * drops the app.
     */
    public PermissionState createPermissionStateFor(int appUid, String packageName) {
        // Figure out if the app requested the SCHEDULE_EXACT_ALARM permission.
        boolean permissionRequested = false;
        try {
            String[] packagesRequestingPerm = mIPackageManager.getAppOpPermissionPackages(
                    "android.permission.SCHEDULE_EXACT_ALARM", 0);
            permissionRequested = ArrayUtils.contains(packagesRequestingPerm, packageName);
        } catch (RemoteException e) {
            Log.e("AlarmsAndRemindersAppsListFragment",
                    "PackageManager dead. Cannot get permission info");
        }

        // Determine if the app is actually granted SCHEDULE_EXACT_ALARM.
        boolean permissionGranted = mAlarmManager.hasScheduleExactAlarm(packageName,
                UserHandle.getUserHandleForUid(appUid).getIdentifier());

        // Get the AppOpMode for the app's SCHEDULE_EXACT_ALARM permission.
        final int appOpMode = mAppOpsManager.checkOpNoThrow(
                AppOpsManager.OP_SCHEDULE_EXACT_ALARM, appUid, packageName);

        PermissionState permissionState = new PermissionState();
        permissionState.mPermissionRequested = permissionRequested;
        permissionState.mPermissionGranted = permissionGranted;
        permissionState.mAppOpMode = appOpMode;
        return permissionState;
    }

    /**
     * Mutable holder shared by reference between the list entry and the details screen, which
     * overwrites mAppOpMode after committing a toggle.
     */
    static class PermissionState {
        public boolean mPermissionGranted;
        public boolean mPermissionRequested;
        /**
         * Raw AppOpsManager mode; MODE_DEFAULT means the grant flag decides.
         */
        public int mAppOpMode;

        @Override
        public String toString() {
            return "[permissionGranted: " + mPermissionGranted
                    + ", permissionRequested: " + mPermissionRequested
                    + ", appOpMode: " + mAppOpMode + "]";
        }
    }
}
