/*
 * Declares a source of app entries published as state flows, with a comparator and a filter that
 * callers set.
 */
package com.google.android.clockwork.settings.v2.viewmodel.flows

import com.android.settingslib.applications.ApplicationsState
import kotlinx.coroutines.flow.StateFlow

interface AppDataSource {
  val filteredAppEntries: StateFlow<List<ApplicationsState.AppEntry>>

  val isLoaded: StateFlow<Boolean>

  fun setComparator(comparator: Comparator<ApplicationsState.AppEntry>)

  fun setFilter(filter: ApplicationsState.AppFilter)
}
