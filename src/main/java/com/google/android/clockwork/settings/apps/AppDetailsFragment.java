/*
 * Fills a detail screen from the entry and package info that AppInfoBase reads in onCreate. The
 * notification row gets the package name through its extras, and refreshPrefs redraws the title
 * and version, both at creation and whenever AppInfoBase sees the package list change.
 */
package com.google.android.clockwork.settings.apps;

import android.os.Bundle;

import androidx.preference.Preference;

import com.android.settingslib.applications.ApplicationsState;
import com.google.android.apps.wearable.settings.R;

/** One app: its name and version, and a row opening its notification settings. */
public class AppDetailsFragment extends AppInfoBase {
    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        addPreferencesFromResource(R.xml.prefs_app_details);
        // The package rides in the row's extras under ARG_PACKAGE_NAME, the same key AppInfoBase
        // reads its own argument from.
        findPreference("pref_appNotifications").getExtras().putString(ARG_PACKAGE_NAME, mPackageName);
        refreshPrefs(mAppEntry);
    }

    @Override
    public void refreshPrefs(ApplicationsState.AppEntry entry) {
        if (entry == null) {
            return;
        }
        getPreferenceScreen().setTitle(entry.label);
        Preference version = findPreference("pref_appVersion");
        // With no package info, the version summary is cleared instead of showing a stale value.
        version.setSummary(mPackageInfo != null ? mPackageInfo.versionName : null);
    }
}
