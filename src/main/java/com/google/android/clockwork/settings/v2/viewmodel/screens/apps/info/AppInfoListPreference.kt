/*
 * Builds the App Info app-list item. The factory wires up an app-entry data source and a tap
 * handler that navigates to the details screen for the tapped package. It also starts a coroutine
 * that pushes every filter from the shared messenger into the list. All of this runs in the
 * preference context's coroutine scope, so collection stops when that scope is cancelled.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info

import android.app.Application
import com.android.settingslib.applications.ApplicationsState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppDataSource
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSource
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.AppInfoAppsViewModelKt.appFilterMessengerOrThrow
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppListPreference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/** Displays the list of installed applications for selection. */
class AppInfoListPreference
internal constructor(
  scope: CoroutineScope,
  application: Application,
  appsDataSource: AppDataSource,
  onOpenUpdate: (ApplicationsState.AppEntry) -> ButtonClickBehavior.Navigate,
) : AppListPreference(scope, application, appsDataSource, onOpenUpdate) {

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val application = context.application
      val navigator = context.navigator
      val filterMessenger = appFilterMessengerOrThrow(context)
      val dataSource = AppEntriesDataSource(application, scope)

      val preference =
        AppInfoListPreference(
          scope = scope,
          application = application,
          appsDataSource = dataSource,
          onOpenUpdate = { entry ->
            ButtonClickBehavior.Navigate(
              navigator = navigator,
              destination = "APP_INFO_DETAILS/{packageName}",
              arguments = mapOf("packageName" to entry.info.packageName),
            )
          },
        )

      // Collection starts only after the preference exists, so setFilter always has a target. Each
      // emitted filter replaces the previous one, and the collector lives as long as scope.
      filterMessenger.filterFlow
        .onEach { filter -> preference.setFilter(filter) }
        .launchIn(scope)

      return preference
    }
  }
}
