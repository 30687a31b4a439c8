package com.google.android.clockwork.settings.v2.viewmodel.screens.display

import android.provider.Settings

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonSelectionGroup
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting
import com.google.android.clockwork.settings.v2.viewmodel.config.ScreenTimeoutConfig

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Defines all properties and behaviors for the top-level screen timeout item on the Display
 * screen.
 *
 * This is a [ButtonPreference] because it's part of the main Display screen list, appearing
 * as a clickable button. When clicked, it shows a selection dialog adapter for defining
 * the action ([ButtonClickBehavior.ShowSelectionDialog]).
 */
class ScreenTimeoutPreference(
    coroutineScope: CoroutineScope,
    screenTimeoutSetting: IntSetting,
    val radioButtonSelectionGroup: RadioButtonSelectionGroup,
) : ButtonPreference() {

    override val key: String = PrefKeys.SCREEN_TIMEOUT.key

    /**
     * No label is set here. It appears only once the init block collects the first timeout value.
     */
    override val initialState: ButtonItemAdapter.ButtonUiState = ButtonItemAdapter.ButtonUiState(
        title = StringResourceProvider.FromResource(R.string.pref_screenTimeout, emptyList())
    )

    /**
     * The dialog adapter is built once per preference and shares the same radio group whose labels
     * feed the button.
     */
    override val clickBehavior: ButtonClickBehavior = ButtonClickBehavior.ShowSelectionDialog().apply { adapter =
        SelectionDialogAdapter(
            "SCREEN_TIMEOUT",
            StringResourceProvider.FromResource(R.string.pref_screenTimeout, emptyList()),
            StringResourceProvider.FromResource(R.string.pref_screenTimeoutMessage, emptyList()),
            radioButtonSelectionGroup
        )
    }

    init {
        // Keep the button's label in sync with the current timeout value.
        coroutineScope.launch {
            // Runs for the life of the coroutine scope and recomputes the label on every emitted
            // value, including changes made outside this screen.
            screenTimeoutSetting.observe().collect { value ->
                adapter.emitUiState { state ->
                    state.copy(
                        summary = radioButtonSelectionGroup.getLabelFor(value)
                    )
                }
            }
        }
    }

    /**
     * A factory for creating instances of [ScreenTimeoutPreference].
     *
     * Creating this item requires connecting parts of the system:
     * 1. A [RadioButtonSelectionGroup] to model the timeout choices.
     * 2. A [ButtonPreference] to show the top-level UI item and open the dialog.
     * 3. A [SelectionDialogAdapter] to define the dialog's appearance.
     */
    companion object : PreferenceFactory {

        override fun create(context: PreferenceContext): ItemPreference {
            // Define Preference
            val defaultTimeoutMs = context.application.resources.getInteger(
                R.integer.default_screen_timeout_value_ms
            )
            // Backed by the system SCREEN_OFF_TIMEOUT value in milliseconds, with the resource
            // value passed as the default.
            val setting = context.application.contentResolver.getSettings()
                .system
                .int(defaultTimeoutMs, Settings.System.SCREEN_OFF_TIMEOUT)

            val timeoutList = ScreenTimeoutConfig.getTimeoutValues(context.application)

            // Define Preference Group
            val coroutineScope = context.coroutineScope
            val application = context.application
            val factory = ScreenTimeoutRadioGroupFactory(
                coroutineScope,
                timeoutList,
                setting
            )
            // Seeding the flow with the setting's current value gives the group a selected entry
            // before the first emission. The entry list has exactly one entry per timeout value,
            // so positions line up with timeoutList.
            val radioButtonSelectionGroup = RadioButtonSelectionGroup(
                application,
                coroutineScope,
                setting.asStateFlow(coroutineScope, setting.value),
                factory::onItemSelected,
                List(timeoutList.size) { ScreenTimeoutEntryPreference.Companion }
            )

            // Both the label observer and the radio group get the same setting instance, so the
            // button label and the dialog's selection follow one value.
            return ScreenTimeoutPreference(coroutineScope, setting, radioButtonSelectionGroup)
        }
    }
}
