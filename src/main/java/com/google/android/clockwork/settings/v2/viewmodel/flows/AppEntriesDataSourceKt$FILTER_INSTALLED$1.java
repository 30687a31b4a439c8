package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.android.settingslib.applications.ApplicationsState;

public final class AppEntriesDataSourceKt$FILTER_INSTALLED$1 implements ApplicationsState.AppFilter {
  @Override
  public final boolean filterApp(ApplicationsState.AppEntry entry) {
    // Passes only when bit 1 << 23 of the application flags is set.
    return (entry.info.flags & 8388608) != 0;
  }

  @Override
  public final void init() {
  }
}
