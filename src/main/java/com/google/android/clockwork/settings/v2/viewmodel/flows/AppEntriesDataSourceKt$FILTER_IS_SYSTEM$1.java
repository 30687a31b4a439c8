package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.android.settingslib.applications.ApplicationsState;

public final class AppEntriesDataSourceKt$FILTER_IS_SYSTEM$1 implements ApplicationsState.AppFilter {
  @Override
  public final boolean filterApp(ApplicationsState.AppEntry entry) {
    // Passes only when bit 0 of the flags is set. FILTER_NOT_SYSTEM is its complement.
    return (entry.info.flags & 1) != 0;
  }

  @Override
  public final void init() {
  }
}
