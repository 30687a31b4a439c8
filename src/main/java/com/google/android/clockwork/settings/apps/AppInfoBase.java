package com.google.android.clockwork.settings.apps;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.UserHandle;

import com.android.settingslib.applications.ApplicationsState;
import com.google.android.clockwork.settings.common.SettingsPreferenceFragmentCompat;

import java.util.ArrayList;

/**
 * Base of the screens about one app. The app is named by the argument {@link #ARG_PACKAGE_NAME};
 * its entry and package info are read before the screen's preferences are created.
 */
public abstract class AppInfoBase extends SettingsPreferenceFragmentCompat
        implements ApplicationsState.Callbacks {
    /** Argument holding the package name of the app the screen is about. */
    public static final String ARG_PACKAGE_NAME = "package";

    public ApplicationsState mState;
    public ApplicationsState.Session mSession;
    public String mPackageName;
    public ApplicationsState.AppEntry mAppEntry;
    public PackageInfo mPackageInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        mState = ApplicationsState.getInstance((Application) getContext().getApplicationContext(), null);
        mSession = mState.newSession(this);
        Bundle args = getArguments();
        mPackageName = args != null ? args.getString(ARG_PACKAGE_NAME) : null;
        if (mPackageName != null) {
            retrieveAppEntry();
        }
        super.onCreate(savedInstanceState);
    }

    /** Reads the package's entry and its package info (null when it is no longer installed). */
    private void retrieveAppEntry() {
        mAppEntry = mState.getEntry(UserHandle.myUserId(), mPackageName);
        try {
            mPackageInfo = getContext().getPackageManager().getPackageInfo(mPackageName,
                    PackageManager.GET_PERMISSIONS);
        } catch (PackageManager.NameNotFoundException e) {
            mPackageInfo = null;
        }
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

    /** Shows {@code entry}'s state on the screen. */
    public abstract void refreshPrefs(ApplicationsState.AppEntry entry);

    @Override
    public void onRunningStateChanged(boolean running) {}

    @Override
    public void onPackageListChanged() {
        if (mPackageName != null) {
            retrieveAppEntry();
            if (mAppEntry == null || mPackageInfo == null) {
                getActivity().finish();
                return;
            }
        }
        refreshPrefs(mAppEntry);
    }

    @Override
    public void onRebuildComplete(ArrayList<ApplicationsState.AppEntry> apps) {}

    @Override
    public void onPackageIconChanged() {}

    @Override
    public void onPackageSizeChanged(String packageName) {}

    @Override
    public void onAllSizesComputed() {}

    @Override
    public void onLauncherInfoChanged() {}

    @Override
    public void onLoadEntriesCompleted() {}
}
