/*
 * Builds the hints frequency button, which opens a selection dialog of five radio options backed
 * by the global integer setting gesture_hint_period_days. The companion's create reads that
 * setting, wraps it in a state flow for the radio group and gives the setting to a factory that
 * the option callback receives. A dialog adapter wraps the group, and the button's enabled state
 * follows two gesture settings through a combined flow launched on the supplied scope.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures

import kotlinx.coroutines.CoroutineScope
import android.app.Application
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.ShowSelectionDialog
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonSelectionGroup
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.getWearResourcesOrNull
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

/**
 * All four lateinit properties are set inside create before the instance is returned, and the
 * private constructor keeps other code from skipping that step.
 */
internal class HintsFrequencyPreference private constructor() : ButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: ButtonUiState
  override lateinit var clickBehavior: ShowSelectionDialog
  override lateinit var captionFactory: CaptionItemAdapter.Factory

  companion object : PreferenceFactory {
    /**
     * The PreferenceContext path delegates to the overload below, which returns the concrete type.
     */
    override fun create(context: PreferenceContext): ItemPreference =
      create(context.application, context.coroutineScope)

    /**
     * Each call makes a new setting wrapper, state flow and observer, so calling it twice launches
     * two collectors on scope.
     */
    fun create(
      application: Application,
      scope: CoroutineScope
    ): HintsFrequencyPreference {
      val factory = HintsFrequencySelectionGroupFactory()

      // If Wear resources can't be loaded, the default is 0.
      val setting = application.settingsOf().global.int_(
        defaultValue =
        application.getWearResourcesOrNull()?.getInteger(R.color.abc_color_highlight_material) ?: 0,
        "gesture_hint_period_days"
      )

      factory.setting = setting
      // The state flow is seeded with the value read at this moment, so the dialog starts from the
      // stored choice.
      val settingFlow = setting.asStateFlow(scope, setting.value)

      // The option callback is given the factory that holds the same setting object the state flow
      // reads from, so the selection and the shown value point at one setting.
      val group = RadioButtonSelectionGroup(
        application = application,
        coroutineScope = scope,
        selectionValueState = settingFlow,
        optionSelectedCallback = `HintsFrequencySelectionGroupFactory$$ExternalSyntheticLambda0`().also { it.factory = factory },
        options = listOf(
          HintEntry.ALWAYS,
          HintEntry.DAILY,
          HintEntry.WEEKLY,
          HintEntry.MONTHLY,
          HintEntry.ONCE
        )
      )

      return HintsFrequencyPreference().also { widget ->
        widget.key = PrefKeys.ONE_HANDED_GESTURES_HINTS_FREQUENCY_BUTTON.key
        widget.captionFactory =
          CaptionItemAdapter.createFactory(
            textDisplay = StringResourceProvider.fromResource(
              R.string.pref_oneHandedGestures_hintsDescription
            )
          )

        // Both gesture settings only decide whether the button is enabled. They do not affect the
        // frequency value.
        val primary = GestureData.PRIMARY.setting(application)
        val dismiss = GestureData.DISMISS.setting(application)
        // The dialog's message reuses the caption's string.
        val adapter = SelectionDialogAdapter(
          name = "ONE_HANDED_GESTURES_HINTS_FREQUENCY_BUTTON",
          titleText = StringResourceProvider.fromResource(R.string.pref_oneHandedGestures_hintsTitle),
          messageText = StringResourceProvider.fromResource(
            R.string.pref_oneHandedGestures_hintsDescription
          ),
          selectionBehavior = group
        )

        // Uses the same rule as the combined observer below, so the first state matches later
        // updates. For example, primary off and dismiss on gives enabled.
        widget.initialState =
          ButtonUiState(
            isEnabled = primary.value || dismiss.value,
            title = StringResourceProvider.fromResource(R.string.pref_oneHandedGestures_hintsTitle)
          )

        // ShowSelectionDialog is built empty and gets its adapter afterwards, so a click opens the
        // dialog adapter built above.
        widget.clickBehavior = ShowSelectionDialog().also { it.adapter = adapter }

        // The button is enabled while either gesture is enabled.
        combine(primary.observe(), dismiss.observe()) { primaryValue, dismissValue ->
          primaryValue || dismissValue
        }.onEach { shouldShowToggle ->
          widget.adapter.emitUiState { it.copy(isEnabled = shouldShowToggle) }
        }.launchIn(scope)
      }
    }
  }
}
