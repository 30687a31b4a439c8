/*
 * Configures AppsListFragment to list the apps that FILTER_NOT_HIDE passes, under the app-info
 * title. AppsListFragment builds each row and puts the package name in its extras; this class only
 * points every row at AppDetailsFragment.
 */
package com.google.android.clockwork.settings.apps;

import com.android.settingslib.applications.ApplicationsState;
import com.android.settingslib.applications.ApplicationsState.AppEntry;
import com.android.settingslib.applications.ApplicationsState.AppFilter;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

/** The installed apps; each row opens the app's details. */
public class AppInfoSettingsFragment extends AppsListFragment {
    @Override
    public AppFilter getAppFilter() {
        return ApplicationsState.FILTER_NOT_HIDE;
    }

    @Override
    public int getAppsTitleResId() {
        return R.string.apps_info_title;
    }

    @Override
    public void onAppPrefCreated(WearPreference appPref, AppEntry entry) {
        // AppDetailsFragment gets its package from the ARG_PACKAGE_NAME extra that rebuild set
        // before calling this hook.
        appPref.setFragment(AppDetailsFragment.class.getName());
    }
}
