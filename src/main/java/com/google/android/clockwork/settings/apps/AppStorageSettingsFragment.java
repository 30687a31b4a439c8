/*
 * Lists apps through AppsListFragment and adds a size summary to each row. A row whose size is not
 * yet known asks ApplicationsState to compute it; when a size arrives, onPackageSizeChanged
 * rebuilds the whole list, and the row is made again with its size filled in.
 */
package com.google.android.clockwork.settings.apps;

import android.os.UserHandle;
import android.text.format.Formatter;

import com.android.settingslib.applications.ApplicationsState;
import com.android.settingslib.applications.ApplicationsState.AppEntry;
import com.android.settingslib.applications.ApplicationsState.AppFilter;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;

/** The installed apps with the storage each takes; sizes are computed as the rows are made. */
public class AppStorageSettingsFragment extends AppsListFragment {
    @Override
    public AppFilter getAppFilter() {
        return ApplicationsState.FILTER_NOT_HIDE;
    }

    @Override
    public int getAppsTitleResId() {
        return R.string.apps_storage_title;
    }

    @Override
    public void onAppPrefCreated(WearPreference appPref, AppEntry entry) {
        appPref.setFragment(AppDetailsFragment.class.getName());
        // A negative size means not yet computed: 2048 gets a formatted summary, while -1 leaves
        // the summary empty and triggers a request.
        if (entry.size >= 0) {
            appPref.setSummary(Formatter.formatFileSize(getContext(), entry.size));
        } else {
            mState.requestSize(UserHandle.myUserId(), entry.info.packageName);
        }
    }

    @Override
    public void onPackageSizeChanged(String packageName) {
        // Rebuilds every row, not only the one for packageName, since rows are always recreated
        // from fresh entries.
        rebuild();
    }
}
