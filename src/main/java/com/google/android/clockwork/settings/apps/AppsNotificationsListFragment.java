/*
 * Reads its filter mode from the arguments set by createInstance, and that mode picks both the
 * list title and the AppFilter handed to AppsListFragment. In disabled mode the filter asks a
 * lazily made ChannelsProxyBackend, app by app, whether notifications are enabled and keeps only
 * the apps where they are not. Every row opens AppsNotificationDetailFragment with the package
 * name in its extras.
 */
package com.google.android.clockwork.settings.apps;

import android.os.Bundle;

import com.android.settingslib.applications.ApplicationsState;
import com.android.settingslib.applications.ApplicationsState.AppEntry;
import com.android.settingslib.applications.ApplicationsState.AppFilter;
import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearPreference;
import com.google.android.clockwork.settings.notification.ChannelsProxyBackend;
import com.google.android.clockwork.settings.notification.NotificationBackend;

/**
 * Apps whose notifications can be set, each row opening {@link AppsNotificationDetailFragment}.
 * Filter {@link #FILTER_ALL_APPS} lists every app, {@link #FILTER_DISABLED_APPS} only those whose
 * notifications are off.
 */
public class AppsNotificationsListFragment extends AppsListFragment {
    public static final int FILTER_ALL_APPS = 1;
    public static final int FILTER_DISABLED_APPS = 2;
    /**
     * Bundle key under which createInstance stores the filter mode.
     */
    private static final String ARG_FILTER = "filter";

    public ChannelsProxyBackend mChannelsProxyBackend;

    /**
     * Without this argument the screen falls back to FILTER_ALL_APPS.
     */
    public static AppsNotificationsListFragment createInstance(int filter) {
        AppsNotificationsListFragment fragment = new AppsNotificationsListFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_FILTER, filter);
        fragment.setArguments(args);
        return fragment;
    }

    private int filterType() {
        Bundle args = getArguments();
        // Missing arguments and a missing key both give FILTER_ALL_APPS. Any other value, e.g. 7,
        // also lists every app, because callers compare only against FILTER_DISABLED_APPS.
        return args != null ? args.getInt(ARG_FILTER, FILTER_ALL_APPS) : FILTER_ALL_APPS;
    }

    private ChannelsProxyBackend backend() {
        // Made on first use and reused for every later filterApp call; the supplier fetches the
        // package manager from the current context when it is invoked.
        if (mChannelsProxyBackend == null) {
            mChannelsProxyBackend = new ChannelsProxyBackend(
                    () -> getContext().getPackageManager(), new NotificationBackend());
        }
        return mChannelsProxyBackend;
    }

    @Override
    public AppFilter getAppFilter() {
        if (filterType() != FILTER_DISABLED_APPS) {
            return ApplicationsState.FILTER_EVERYTHING;
        }
        // A new filter is made on each call; init does nothing, so all the work happens per entry
        // in filterApp.
        return new AppFilter() {
            @Override
            public void init() {}

            @Override
            public boolean filterApp(AppEntry entry) {
                // Keeps an app only when notifications for its package are off.
                return !backend().areNotificationsEnabledForPackage(entry.info.packageName);
            }
        };
    }

    @Override
    public int getAppsTitleResId() {
        return filterType() == FILTER_DISABLED_APPS
                ? R.string.apps_notifications_disabled_title
                : R.string.apps_notifications_all_title;
    }

    @Override
    public void onAppPrefCreated(WearPreference appPref, AppEntry entry) {
        appPref.setFragment(AppsNotificationDetailFragment.class.getName());
    }
}
