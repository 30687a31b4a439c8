/*
 * Collects the app filters and the sort order used for app lists, composing library filters with
 * the custom ones into shared static instances that AppFilterType refers to.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.android.settingslib.applications.ApplicationsState;

public final class AppEntriesDataSourceKt {
  // Left null; the filter instances are created where they are combined below.
  public static final AppEntriesDataSourceKt$BANNED_NOTIFICATIONS_FILTER$1 BANNED_NOTIFICATIONS_FILTER = null;
  public static final AppEntriesDataSourceKt$FILTER_INSTALLED$1 FILTER_INSTALLED = null;
  /**
   * Accepts an entry only if it is not hidden, is not disabled-until-used and is installed,
   * because CompoundFilter requires both of its filters to accept.
   */
  public static final ApplicationsState.CompoundFilter FILTER_BASE = new ApplicationsState.CompoundFilter(new ApplicationsState.CompoundFilter(ApplicationsState.FILTER_NOT_HIDE, ApplicationsState.FILTER_WITHOUT_DISABLED_UNTIL_USED), new AppEntriesDataSourceKt$FILTER_INSTALLED$1());
  public static final ApplicationsState.AppFilter FILTER_USER_FACING_APPS = ApplicationsState.FILTER_DOWNLOADED_AND_LAUNCHER;
  public static final AppEntriesDataSourceKt$FILTER_PLATFORM_APPS$1 FILTER_PLATFORM_APPS = new AppEntriesDataSourceKt$FILTER_PLATFORM_APPS$1();
  public static final AppEntriesDataSourceKt$FILTER_NOT_SYSTEM$1 FILTER_NOT_SYSTEM = new AppEntriesDataSourceKt$FILTER_NOT_SYSTEM$1();
  public static final AppEntriesDataSourceKt$FILTER_IS_SYSTEM$1 FILTER_IS_SYSTEM = new AppEntriesDataSourceKt$FILTER_IS_SYSTEM$1();
  /**
   * Accepts apps that have notifications off and are also downloaded-and-launcher apps; its
   * banned-notification filter is a fresh instance that owns its own backend.
   */
  public static final ApplicationsState.CompoundFilter FILTER_DISABLED_NOTIFICATIONS = new ApplicationsState.CompoundFilter(new AppEntriesDataSourceKt$BANNED_NOTIFICATIONS_FILTER$1(), FILTER_USER_FACING_APPS);
  public static final java.util.Comparator<ApplicationsState.AppEntry> ALPHA_COMPARATOR = ApplicationsState.ALPHA_COMPARATOR;

  public static void getApplicationStateForTesting$annotations() {
  }

  public static void getFILTER_BASE$annotations() {
  }
}
