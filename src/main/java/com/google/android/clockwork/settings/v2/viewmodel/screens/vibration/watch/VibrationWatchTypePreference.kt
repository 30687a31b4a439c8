/*
 * Builds the settings row for choosing how the watch vibrates and keeps its enabled state and
 * summary in step with global settings. create wires the int setting "a11y_vibration_watch_type"
 * into a RadioButtonSelectionGroup holding the digit and terse options. That same group is the
 * selection behavior of the dialog the button opens. A coroutine in the context scope then
 * combines the global enabled flag with the type value and re-emits the button UI state whenever
 * either one changes. The lateinit fields are only set inside create, so instances must come from
 * it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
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

class VibrationWatchTypePreference : ButtonPreference() {
  override val key: String = PrefKeys.VIBRATION_WATCH_TYPE.key

  /**
   * Only the title is set here; isEnabled and summary are filled in later by the collector in
   * create.
   */
  override val initialState: ButtonUiState =
    ButtonUiState(
      title =
        StringResourceProvider.FromResource(
          R.string.a11y_vibration_watch_type,
          arrayOf<Any>().toList(),
        ),
    )

  /**
   * Set only in create, so reading it on an instance built any other way throws
   * UninitializedPropertyAccessException.
   */
  override lateinit var clickBehavior: ButtonClickBehavior.ShowSelectionDialog
  /**
   * Kept on the preference so the collector can turn the stored int into a summary label.
   */
  lateinit var radioButtonSelectionGroup: RadioButtonSelectionGroup

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val contentResolver = context.application.contentResolver
      val switchUiState =
        VibrationWatchTypeRadioGroupFactory().apply {
          coroutineScope = context.coroutineScope
          // The setting object lives on the factory so the group's state flow and its selection
          // callback share one instance.
          vibrationWatchTypeSetting =
            contentResolver.getSettings().global.int(
              0,
              "a11y_vibration_watch_type",
            )
        }

      // The flow starts from the current stored value, so the dialog shows the existing choice
      // before the setting emits anything new.
      val radioButtonSelectionGroup =
        RadioButtonSelectionGroup(
          application = context.application,
          coroutineScope = context.coroutineScope,
          selectionValueState =
            switchUiState.vibrationWatchTypeSetting.asStateFlow(
              context.coroutineScope,
              switchUiState.vibrationWatchTypeSetting.value,
            ),
          optionSelectedCallback = { switchUiState.vibrationWatchTypeSetting.value = it as Int },
          options =
            listOf(
              VibrationWatchTypeDigitPreference,
              VibrationWatchTypeTersePreference,
            ),
        )

      // The group is assigned before the dialog adapter is built so that both refer to the same
      // selection state.
      return VibrationWatchTypePreference().apply {
        this.radioButtonSelectionGroup = radioButtonSelectionGroup
        this.clickBehavior =
          ButtonClickBehavior.ShowSelectionDialog().apply {
            adapter =
              SelectionDialogAdapter(
                name = "VIBRATION_WATCH_TYPE",
                titleText =
                  StringResourceProvider.FromResource(
                    R.string.a11y_vibration_watch_type,
                    arrayOf<Any>().toList(),
                  ),
                messageText = null,
                selectionBehavior = radioButtonSelectionGroup,
              )
          }
      }.also { preference ->
        context.coroutineScope.launch {
          // combine emits nothing until both the enabled flag and the type have emitted, then
          // emits again on every change from either one. For example, the pair (false, 1) gives a
          // disabled row whose summary is the label the group returns for value 1.
          combine(
            contentResolver.getSettings().global
              .intBackedBoolean("a11y_vibration_watch_enabled", false)
              .observe(),
            contentResolver.getSettings().global
              .int(0, "a11y_vibration_watch_type")
              .observe(),
          ) { vibrationEnabled, vibrationType ->
            Pair(vibrationEnabled, vibrationType)
          }.collect {
            it.let { (vibrationEnabled, vibrationType) ->
              preference.adapter.emitUiState {
                // copy keeps the title from the current state and replaces only isEnabled and
                // summary.
                copy(
                  isEnabled = vibrationEnabled,
                  summary =
                    preference.radioButtonSelectionGroup.getLabelFor(
                      currentValue = vibrationType,
                    ),
                )
              }
            }
          }
        }
      }
    }
  }
}
