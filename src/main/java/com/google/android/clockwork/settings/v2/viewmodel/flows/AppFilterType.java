/*
 * Lists the app list filter choices, each pairing a string resource for its label with one filter
 * from AppEntriesDataSourceKt, so selecting a constant picks both.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.android.settingslib.applications.ApplicationsState;
import com.google.android.apps.wearable.settings.R;

public enum AppFilterType {
  USER_FACING_APPS(R.string.app_filter_all_apps, AppEntriesDataSourceKt.FILTER_USER_FACING_APPS),
  NOTIFICATIONS_DISABLED_APPS(R.string.app_filter_notifications_off, AppEntriesDataSourceKt.FILTER_DISABLED_NOTIFICATIONS),
  NON_SYSTEM_APPS(R.string.app_filter_installed_apps, AppEntriesDataSourceKt.FILTER_NOT_SYSTEM),
  ALL_SYSTEM_APPS(R.string.app_filter_system_apps, AppEntriesDataSourceKt.FILTER_IS_SYSTEM),
  PLATFORM_APPS(R.string.app_filter_core_system, AppEntriesDataSourceKt.FILTER_PLATFORM_APPS);

  public final int labelResId;
  /**
   * A shared instance rather than a copy, so every use of a constant runs the same filter object.
   */
  public final ApplicationsState.AppFilter filter;

  AppFilterType(int labelResId, ApplicationsState.AppFilter filter) {
    this.labelResId = labelResId;
    this.filter = filter;
  }
}
