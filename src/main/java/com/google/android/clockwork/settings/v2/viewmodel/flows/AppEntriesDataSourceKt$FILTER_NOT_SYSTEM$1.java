package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.android.settingslib.applications.ApplicationsState;

public final class AppEntriesDataSourceKt$FILTER_NOT_SYSTEM$1 implements ApplicationsState.AppFilter {
  @Override
  public final boolean filterApp(ApplicationsState.AppEntry entry) {
    // Negation of FILTER_IS_SYSTEM, so every entry passes exactly one of the two.
    return (entry.info.flags & 1) == 0;
  }

  @Override
  public final void init() {
  }
}
