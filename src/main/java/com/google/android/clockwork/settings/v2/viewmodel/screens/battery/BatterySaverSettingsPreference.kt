/*
 * Builds the battery saver entry as a button preference that navigates to the battery saver screen
 * and keeps its summary current. The factory gets the battery saver mode from the mode manager and
 * fails if there is none. It then sets the key, title and click behavior. Finally it launches a
 * coroutine in the context's scope that combines two global settings with the mode's active level.
 * Each combined value recomputes the summary and pushes it into the adapter, so the work runs as
 * long as that scope stays active.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.settings
import com.google.android.clockwork.settings.v2.viewmodel.flows.activeLevelFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class BatterySaverSettingsPreference : ButtonPreference() {

  override lateinit var key: String

  override lateinit var initialState: ButtonItemAdapter.ButtonUiState

  override lateinit var clickBehavior: ButtonClickBehavior

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val cr = context.application.contentResolver
      val navigator = context.navigator
      val appContext = context.application.applicationContext
      val preference = ModeProvider.getModeManager(appContext).batterySaverMode

      // error throws IllegalStateException, so create never returns a preference when the mode
      // manager reports no battery saver mode; callers must handle that failure.
      if (preference == null) {
        error("BatterySaver service not available.")
      }

      // All fields are assigned inside apply before the coroutine launches, so the preference is
      // fully set up before any UI state is emitted.
      return BatterySaverSettingsPreference()
        .apply {
          key = PrefKeys.BATTERY_SAVER_SETTINGS_PREFERENCE.key
          initialState =
            ButtonItemAdapter.ButtonUiState(
              title =
                StringResourceProvider.FromResource(R.string.pref_batterySaverSettingsTitle, listOf())
            )
          clickBehavior =
            ButtonClickBehavior.Navigate(navigator, "BATTERY_SAVER", null)

          coroutineScope.launch {
            // combine waits until each of the three flows has emitted once, then emits the latest
            // trio whenever any one of them changes.
            combine(
              cr.settings.global.int_(0, "automatic_power_save_mode").observe(),
              cr.settings.global.int_(0, "low_power_trigger_level").observe(),
              preference.activeLevelFlow()
            ) { mode, triggerLevel, preferenceActiveLevel ->
                Triple(mode, triggerLevel, preferenceActiveLevel)
            }.collect { (mode, triggerLevel, preferenceActiveLevel) ->
              // The trigger level is shown as summary only for save mode 1 while the active level is not 1.
              val summary = if (mode == 1 && preferenceActiveLevel != 1) {
                // For example, mode 1, trigger level 15 and active level 0 produce the summary
                // string formatted with 15.
                StringResourceProvider.FromResource(
                  R.string.pref_batterySaverSettingsSummary,
                  listOf(triggerLevel)
                )
              } else {
                // A null summary replaces any earlier one, so turning the mode away from 1 clears
                // a summary that was shown before.
                null
              }
              // copy changes only the summary and keeps the title and any other fields of the
              // current state.
              adapter.emitUiState { copy(summary = summary) }
            }
          }
        }
    }
  }
}
