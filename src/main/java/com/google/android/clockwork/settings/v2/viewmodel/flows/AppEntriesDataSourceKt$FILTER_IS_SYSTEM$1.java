/*
 * App filter that accepts an entry when the FLAG_SYSTEM bit is set in its info flags; init is
 * empty, so no setup precedes filtering.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.content.pm.ApplicationInfo;

import com.android.settingslib.applications.ApplicationsState;

public final class AppEntriesDataSourceKt$FILTER_IS_SYSTEM$1 implements ApplicationsState.AppFilter {
  @Override
  public final boolean filterApp(ApplicationsState.AppEntry entry) {
    // FILTER_NOT_SYSTEM is its complement.
    return (entry.info.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
  }

  @Override
  public final void init() {
  }
}
