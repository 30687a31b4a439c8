/*
 * Provides a battery status item whose adapter shows the battery level carried by a broadcast
 * receiver flow. The factory creates the preference, gives it a fresh BatteryStatusItemAdapter,
 * and then ties collection of the level flow to the context's coroutine scope.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.BatteryStatusItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.`BroadcastReceiverFlowConfig$BatteryLevelConfig`
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback

class BatteryStatusPreference : ItemPreference {

  /**
   * The private setter leaves the factory as the only writer; reading adapter before create
   * assigns it throws UninitializedPropertyAccessException.
   */
  override lateinit var adapter: BatteryStatusItemAdapter
    private set

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val application = context.application

      return BatteryStatusPreference()
        .apply {
          // The adapter must exist before collection starts, because the callback writes each new
          // level into it.
          adapter = BatteryStatusItemAdapter()

          // Each new battery level from the broadcast flow updates the adapter's UI state.
          coroutineScope.collectFlowsToCallback(
            broadcastReceiverFlow<Int>(application, `BroadcastReceiverFlowConfig$BatteryLevelConfig`(application))
          ) { newLevel -> adapter.emitUiState { copy(batteryLevel = newLevel) } }
        }
    }
  }
}
