/*
 * Narrows the list to apps whose manifest requests PACKAGE_USAGE_STATS, read from each package's
 * requested permissions. Each row's summary comes from the current app-op mode, and its click
 * handler flips that mode and calls rebuild, so every row and summary is redrawn from the live
 * state.
 */
package com.google.android.clockwork.settings.apps;

import android.Manifest;
import android.app.AppOpsManager;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.android.settingslib.applications.ApplicationsState.AppEntry;
import com.android.settingslib.applications.ApplicationsState.AppFilter;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

import java.util.Arrays;

/**
 * Apps that ask for usage access (PACKAGE_USAGE_STATS). A row shows whether the app has it; a tap
 * grants or revokes it through the GET_USAGE_STATS app-op.
 */
public class UsageAccessAppsListFragment extends AppsListFragment {

    /**
     * Checks requested permissions, not granted ones; a package that is no longer installed, or
     * that requests no permissions, is left out of the list.
     */
    private boolean requestsUsageAccess(String packageName) {
        try {
            PackageInfo info = getContext().getPackageManager()
                    .getPackageInfo(packageName, PackageManager.GET_PERMISSIONS);
            return info.requestedPermissions != null
                    && Arrays.asList(info.requestedPermissions)
                            .contains(Manifest.permission.PACKAGE_USAGE_STATS);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Only MODE_ALLOWED counts as access; any other mode, the default included, shows as not
     * allowed.
     */
    private boolean hasUsageAccess(AppEntry entry) {
        AppOpsManager appOps = getContext().getSystemService(AppOpsManager.class);
        return appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, entry.info.uid,
                entry.info.packageName) == AppOpsManager.MODE_ALLOWED;
    }

    @Override
    public AppFilter getAppFilter() {
        return new AppFilter() {
            @Override
            public void init() {}

            @Override
            public boolean filterApp(AppEntry entry) {
                return requestsUsageAccess(entry.info.packageName);
            }
        };
    }

    @Override
    public int getAppsTitleResId() {
        return R.string.apps_usage_access_title;
    }

    @Override
    public void onAppPrefCreated(WearPreference appPref, AppEntry entry) {
        appPref.setSummary(hasUsageAccess(entry)
                ? R.string.app_permission_summary_allowed
                : R.string.app_permission_summary_not_allowed);
        appPref.setOnPreferenceClickListener(preference -> {
            AppOpsManager appOps = getContext().getSystemService(AppOpsManager.class);
            // The mode is read again at click time, not taken from the summary, so the toggle
            // follows the live state: allowed becomes ignored, and anything else becomes allowed.
            appOps.setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, entry.info.uid,
                    entry.info.packageName,
                    hasUsageAccess(entry) ? AppOpsManager.MODE_IGNORED : AppOpsManager.MODE_ALLOWED);
            // Recreates the rows so the summary shows the new mode.
            rebuild();
            // Returning true marks the click as handled.
            return true;
        });
    }
}
