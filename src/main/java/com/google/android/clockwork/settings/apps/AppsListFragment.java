package com.google.android.clockwork.settings.apps;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.preference.PreferenceScreen;

import com.android.settingslib.applications.ApplicationsState;
import com.android.settingslib.applications.ApplicationsState.AppEntry;
import com.android.settingslib.applications.ApplicationsState.AppFilter;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;

/**
 * A screen listing the installed apps that {@link #getAppFilter} passes, by label. Each row carries
 * its app's package name as the argument {@link AppInfoBase#ARG_PACKAGE_NAME}; subclasses finish
 * the rows in {@link #onAppPrefCreated}. The list is rebuilt whenever the apps change.
 */
public abstract class AppsListFragment extends SettingsPreferenceFragmentCompat
        implements ApplicationsState.Callbacks {
    public ApplicationsState mState;
    public ApplicationsState.Session mSession;

    /** Which apps the list shows. */
    public abstract AppFilter getAppFilter();

    /** Title of the list. */
    public abstract int getAppsTitleResId();

    /** Finishes the row of {@code entry}: the screen it opens, its summary. */
    public void onAppPrefCreated(WearPreference appPref, AppEntry entry) {}

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mState = ApplicationsState.getInstance((Application) getContext().getApplicationContext(), null);
        mSession = mState.newSession(this);
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreatePreferences(Bundle savedInstanceState, String rootKey) {
        super.onCreatePreferences(savedInstanceState, rootKey);
        PreferenceScreen screen = getPreferenceManager().createPreferenceScreen(getContext());
        screen.setTitle(getAppsTitleResId());
        setPreferenceScreen(screen);
        rebuild();
    }

    @Override
    public void onResume() {
        super.onResume();
        mSession.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        mSession.onPause();
    }

    @Override
    public void onDestroy() {
        mSession.onDestroy();
        super.onDestroy();
    }

    /** Replaces the rows with one per app the filter passes. */
    public void rebuild() {
        ArrayList<AppEntry> apps = mSession.rebuild(getAppFilter(), ApplicationsState.ALPHA_COMPARATOR);
        PreferenceScreen screen = getPreferenceScreen();
        Context context = getContext();
        if (screen == null || context == null) {
            return;
        }
        screen.removeAll();
        for (AppEntry entry : apps) {
            WearPreference appPref = new WearPreference(context);
            appPref.setKey(entry.info.packageName);
            appPref.setTitle(entry.label != null ? entry.label : entry.info.packageName);
            appPref.setIcon(entry.icon);
            appPref.getExtras().putString(AppInfoBase.ARG_PACKAGE_NAME, entry.info.packageName);
            onAppPrefCreated(appPref, entry);
            screen.addPreference(appPref);
        }
    }

    @Override
    public void onRunningStateChanged(boolean running) {}

    @Override
    public void onPackageListChanged() {
        rebuild();
    }

    @Override
    public void onRebuildComplete(ArrayList<AppEntry> apps) {}

    @Override
    public void onPackageIconChanged() {}

    @Override
    public void onPackageSizeChanged(String packageName) {}

    @Override
    public void onAllSizesComputed() {}

    @Override
    public void onLauncherInfoChanged() {}

    @Override
    public void onLoadEntriesCompleted() {
        rebuild();
    }
}
