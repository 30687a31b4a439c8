/*
 * Builds the battery item for the main settings list: a button that opens the "BATTERY" route and
 * whose summary shows the current battery level. The companion factory creates an instance and
 * fills its lateinit fields. It then subscribes, on the context's coroutine scope, to a
 * broadcast-receiver flow of battery levels. Each level rewrites only the summary in the adapter's
 * UI state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.`BroadcastReceiverFlowConfig$BatteryLevelConfig`
import com.google.android.clockwork.settings.v2.viewmodel.flows.broadcastReceiverFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.collectFlowsToCallback

/** Static info for battery item. */
class BatteryPreference : ButtonPreference() {
  /**
   * These three lateinit fields are set only inside create, so reading them on an instance built
   * any other way throws.
   */
  override lateinit var initialState: ButtonUiState
  override lateinit var key: String
  override lateinit var clickBehavior: ButtonClickBehavior.Navigate

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      with(context) {
        return BatteryPreference().apply {
          key = PrefKeys.BATTERY_SAVER_MODE.key
          initialState =
            ButtonUiState(
              icon = IconProvider.FromResource(R.drawable.ic_settings_battery_saving),
              title = StringResourceProvider.FromResource(R.string.pref_batterySaverMode, emptyList()),
            )
          clickBehavior = ButtonClickBehavior.Navigate(navigator, "BATTERY", null)
          // initialState passes no summary, so the level text appears once the flow emits its
          // first value and is rewritten on each later one.
          coroutineScope.collectFlowsToCallback(
            context.application.broadcastReceiverFlow<Int>(
              `BroadcastReceiverFlowConfig$BatteryLevelConfig`(context.application)
            ),
          ) { batteryLevel: Int ->
            adapter.emitUiState {
              // copy keeps the icon, title and other current fields and replaces only summary; a
              // level of 80 becomes the string's single format argument, 80.
              it.copy(
                summary =
                  StringResourceProvider.FromResource(
                    R.string.pref_batterySaverMode_summary,
                    listOf(batteryLevel),
                  ),
              )
            }
          }
        }
      }
    }
  }
}
