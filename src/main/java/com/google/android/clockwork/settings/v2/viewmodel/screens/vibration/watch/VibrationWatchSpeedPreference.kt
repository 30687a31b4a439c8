/*
 * Builds the item that picks the watch vibration speed from a radio-button dialog and shows the
 * chosen speed as its summary. create wires a RadioButtonSelectionGroup to the speed setting held
 * by VibrationWatchSpeedRadioGroupFactory: the group reads that setting as a state flow and writes
 * a chosen value back as an Int. The same group backs the SelectionDialogAdapter shown on click
 * and supplies the summary label. A coroutine combines a global on/off flag with the global speed
 * and re-emits the enabled state and summary when either changes.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonSelectionGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class VibrationWatchSpeedPreference : ButtonPreference() {
  /**
   * This is kept as a field so the collector in create can turn a speed into its label; it is
   * assigned inside apply before the coroutine reads it.
   */
  lateinit var radioButtonSelectionGroup: RadioButtonSelectionGroup
  override lateinit var key: String
  override lateinit var initialState: ButtonUiState
  override lateinit var clickBehavior: ButtonClickBehavior.ShowSelectionDialog

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val contentResolver = context.application.contentResolver
      val factory = VibrationWatchSpeedRadioGroupFactory(context.application, context.coroutineScope)
      val speedSetting = factory.vibrationWatchSpeedSetting
      // The state flow is seeded with speedSetting.value, so the group has a selection before any
      // change arrives; the setter casts to Int and throws ClassCastException for any other value.
      val durationRadioGroup = RadioButtonSelectionGroup(
        context.application,
        context.coroutineScope,
        speedSetting.asStateFlow(context.coroutineScope, speedSetting.value),
        { speed -> factory.vibrationWatchSpeedSetting.value = speed as Int },
        // One entry per supported vibration speed.
        List(factory.vibrationWatchSpeedCount) { VibrationWatchSpeedEntryPreference.Companion }
      )
      val itemPreference = VibrationWatchSpeedPreference().apply {
        radioButtonSelectionGroup = durationRadioGroup
        key = PrefKeys.VIBRATION_WATCH_SPEED.key
        val initialTitle =
          FromResource(R.string.a11y_vibration_watch_speed, emptyList())
        initialState =
          ButtonUiState(title = initialTitle)
        val dialogTitle =
          FromResource(R.string.a11y_vibration_watch_speed, emptyList())
        val adapter = SelectionDialogAdapter(
          "VIBRATION_WATCH_SPEED",
          dialogTitle,
          null,
          durationRadioGroup)
        clickBehavior = ButtonClickBehavior.ShowSelectionDialog().also { it.adapter = adapter }
      }
      // Observe the switch state to enable/disable the preference
      context.coroutineScope.launch {
        // When this flag is absent it reads as false, which leaves the item disabled.
        val vibrationWatchOn = contentResolver.getSettings().global.intBackedBoolean(
          "a11y_vibration_watch_enabled",
          false)

        val vibrationWatchSpeed = contentResolver.getSettings().global.int(
          2,
          "vibration_speed"
        )
        // combine emits nothing until both flows have emitted once, then pairs each new value with
        // the other flow's latest one; for example, the flag on and speed 2 yield an enabled item
        // whose summary is the group's label for 2.
        combine(vibrationWatchOn.observe(), vibrationWatchSpeed.observe()) { isOn, speed ->
          Pair(isOn, speed)
        }.collect { (isOn, speed) ->
          itemPreference.adapter.emitUiState {
            state -> state.copy(
              isEnabled = isOn,
              summary = itemPreference.radioButtonSelectionGroup.getLabelFor(speed)) }
        }
      }

      return itemPreference
    }
  }
}
