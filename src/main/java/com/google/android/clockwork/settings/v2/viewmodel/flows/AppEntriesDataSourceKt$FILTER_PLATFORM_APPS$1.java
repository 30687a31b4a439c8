/*
 * App filter that inverts the library's FILTER_DOWNLOADED_AND_LAUNCHER, accepting exactly the
 * entries it rejects; its own init does no work.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.android.settingslib.applications.ApplicationsState;
import com.android.settingslib.applications.ApplicationsState;

public final class AppEntriesDataSourceKt$FILTER_PLATFORM_APPS$1 implements ApplicationsState.AppFilter {
  @Override
  public final boolean filterApp(ApplicationsState.AppEntry entry) {
    return !ApplicationsState.FILTER_DOWNLOADED_AND_LAUNCHER.filterApp(entry);
  }

  @Override
  public final void init() {
  }
}
