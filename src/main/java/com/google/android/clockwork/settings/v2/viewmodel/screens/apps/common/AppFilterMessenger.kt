/*
 * Carries app filters through a shared flow with no replay, so only collectors subscribed at emit
 * time receive each filter.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common

import com.android.settingslib.applications.ApplicationsState
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

class AppFilterMessenger : AppFilterConsumer {
  val _filterFlow =
      MutableSharedFlow<ApplicationsState.AppFilter>(
          replay = 0
      )
  val filterFlow = _filterFlow.asSharedFlow()
}
