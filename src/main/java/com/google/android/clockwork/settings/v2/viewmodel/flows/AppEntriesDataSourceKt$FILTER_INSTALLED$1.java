/*
 * App filter that keeps entries whose info flags include FLAG_INSTALLED, tested by bitwise AND;
 * init does nothing, so it needs no setup.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows;

import android.content.pm.ApplicationInfo;

import com.android.settingslib.applications.ApplicationsState;

public final class AppEntriesDataSourceKt$FILTER_INSTALLED$1 implements ApplicationsState.AppFilter {
  @Override
  public final boolean filterApp(ApplicationsState.AppEntry entry) {
    return (entry.info.flags & ApplicationInfo.FLAG_INSTALLED) != 0;
  }

  @Override
  public final void init() {
  }
}
