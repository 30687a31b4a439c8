/*
 * Builds a button preference for the Bedtime customize screen that opens a selection dialog with
 * nightlight, grayscale and default display options. The companion factory takes the
 * ZenRuleProvider from the screen's shared resources. It connects a
 * DisplayOptionsRadioGroupFactory's selectedOption flow and onOptionSelected callback to a
 * RadioButtonSelectionGroup, and passes that group to both the dialog adapter and the preference.
 * A coroutine then collects selectedOption and rewrites the button's title and summary, so the
 * button mirrors the current choice. The button is hidden when the Nightlight resource flag is
 * false.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize

import android.app.NotificationManager
import android.util.Log
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonSelectionGroup
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.ZenRuleProvider
import kotlinx.coroutines.launch

/** Preference that opens a dialog containing Display Options for Priority Mode Customize Screen */
class DisplayOptionsPreference() : ButtonPreference() {
  override lateinit var initialState: ButtonUiState
  override lateinit var key: String
  override lateinit var clickBehavior: ButtonClickBehavior.ShowSelectionDialog
  /**
   * Kept so the collector in create() can map a selected value to its index, label and option UI
   * state.
   */
  lateinit var radioButtonSelectionGroup: RadioButtonSelectionGroup

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      // Framework config flag telling whether Nightlight is available on this device.
      val nightlightAvailable = context.application
        .resources
        .getBoolean(17891922)
      // The !! makes create() throw NullPointerException if the service lookup returns null.
      val notificationManager =
        context.application.getSystemService(NotificationManager::class.java)!!
      // Fails with IllegalStateException when the screen did not register a ZenRuleProvider under
      // its KClass key, as BedtimeCustomizeScreenViewModel does; the as? cast also turns a value
      // of another type into that error.
      val zenRuleProvider =
        context.sharedResources[ZenRuleProvider::class] as? ZenRuleProvider
          ?: error(
            "Missing required shared resource: ${ZenRuleProvider::class.simpleName}" +
              ". Was it registered in createSharedResources()?"
          )
      // One factory instance supplies both the selectedOption flow and the onOptionSelected
      // callback, so a selection and the state shown for it come from the same source.
      val radioGroupFactory =
        DisplayOptionsRadioGroupFactory(
          context.application,
          coroutineScope,
          notificationManager,
          zenRuleProvider,
        )
      // The same group object is later given to the dialog adapter, so the dialog and the button
      // summary read one set of options.
      val radioGroup =
        RadioButtonSelectionGroup(
          context.application,
          coroutineScope,
          radioGroupFactory.selectedOption,
          radioGroupFactory::onOptionSelected,
          listOf<RadioButtonFactory>(
            DisplayOptionsNightlightPreference.Companion,
            DisplayOptionsGrayscalePreference.Companion,
            DisplayOptionsDefaultPreference.Companion,
          ),
        )

      val displayOptionsPreference = DisplayOptionsPreference()
      displayOptionsPreference.radioButtonSelectionGroup = radioGroup
      displayOptionsPreference.key = PrefKeys.MODE_BEDTIME_DISPLAY_OPTIONS.key
      val displayOptionsLabel = StringResourceProvider.FromResource(
        R.string.pref_priorityModeCustomizeDisplayControlsLabel
      )

      // Only logs; visibility itself is applied through initialState below.
      if(!nightlightAvailable) {
        Log.d("DisplayOptionsPreference",
          "Preference is not visible: Nightlight is not available")
      }

      displayOptionsPreference.initialState =
        ButtonUiState(
          isVisible = nightlightAvailable,
          title = displayOptionsLabel
        )
      displayOptionsPreference.clickBehavior =
        ButtonClickBehavior.ShowSelectionDialog().apply {
          adapter =
            SelectionDialogAdapter(
              "MODE_BEDTIME_DISPLAY_OPTIONS",
              StringResourceProvider.FromResource(
                  R.string.pref_priorityModeCustomizeDisplayControlsLabel
                ),
              null,
              radioGroup,
            )
        }
      // Runs for the life of context.coroutineScope; every value emitted by selectedOption
      // rewrites the button state.
      coroutineScope.launch {
        radioGroupFactory.selectedOption.collect { value ->
          displayOptionsPreference.adapter.emitUiState { uiState ->
            val selectedIndex =
              displayOptionsPreference
                .radioButtonSelectionGroup
                .findSelectedIndex(value)
            // The cast expects each option's uiState to hold a RadioButtonUiState; its
            // secondaryLabel becomes the button summary.
            val selectedOptionUiState =
              displayOptionsPreference
                .radioButtonSelectionGroup
                .selectionOptions[selectedIndex]
                .uiState
                .value as RadioButtonItemAdapter.RadioButtonUiState
            // Example: picking the grayscale option sets the title to that option's label and the
            // summary to its secondary label, while copy keeps isVisible and other fields
            // unchanged.
            uiState.copy(
              title = displayOptionsPreference.radioButtonSelectionGroup.getLabelFor(value),
              summary = selectedOptionUiState.secondaryLabel,
            )
          }
        }
      }

      // Returned with the static display-options label as title; the collector replaces it once
      // selectedOption emits.
      return displayOptionsPreference
    }
  }
}
