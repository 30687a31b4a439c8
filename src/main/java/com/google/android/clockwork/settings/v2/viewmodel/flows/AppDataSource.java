package com.google.android.clockwork.settings.v2.viewmodel.flows;

import com.android.settingslib.applications.ApplicationsState$AppEntry;
import com.android.settingslib.applications.ApplicationsState$AppFilter;

import java.util.List;

import kotlin.comparisons.ComparisonsKt__ComparisonsKt$$ExternalSyntheticLambda0;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

/**
 * Exposes filtered app entries and load state as read-only state flows. Callers supply the filter
 * and comparator.
 */
public interface AppDataSource {
  ReadonlyStateFlow<List<ApplicationsState$AppEntry>> getFilteredAppEntries();

  ReadonlyStateFlow<Boolean> isLoaded();

  void setComparator(ComparisonsKt__ComparisonsKt$$ExternalSyntheticLambda0 comparator);

  void setFilter(ApplicationsState$AppFilter filter);
}
