/*
 * Connects a switch row to a global setting that stores a boolean as an integer, kept in both
 * directions. The companion factory builds the preference with its key, title and caption, and
 * binds the setting to "a11y_vibration_watch_enabled". It then launches a coroutine in the
 * context's scope that collects the setting's observed values and passes each one to update, which
 * writes it into the adapter's UI state. When the user toggles the switch, onCheckChanged writes
 * the new value to the setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration.watch

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import kotlinx.coroutines.launch

class VibrationWatchSwitchPreference : SwitchButtonPreference() {

    override lateinit var key: String
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory

    /**
     * Lateinit, so it must be assigned before onCheckChanged runs or before the collector starts;
     * otherwise an UninitializedPropertyAccessException is thrown. The factory assigns it before
     * launching the collector.
     */
    lateinit var vibrationWatchSetting: IntBackedBooleanSetting

    /**
     * Only stores the value; it does not touch the UI state itself, which changes only through
     * update.
     */
    override fun onCheckChanged(isChecked: Boolean) {
        vibrationWatchSetting.value = isChecked
    }

    // Mirrors the stored setting into the switch's checked state.
    private fun update(isEnabled: Boolean) {
        // copy keeps the title and every other field and replaces only isChecked.
        adapter.emitUiState { uiState -> uiState.copy(isChecked = isEnabled) }
    }

    companion object : PreferenceFactory {
        /**
         * with(context) brings application and coroutineScope from the PreferenceContext into
         * scope for the apply block below.
         */
        override fun create(context: PreferenceContext): ItemPreference =
                with(context) {
                    VibrationWatchSwitchPreference().apply {
                        key = PrefKeys.VIBRATION_WATCH_SWITCH.key
                        initialState =
                                SwitchButtonUiState(
                                        title =
                                                StringResourceProvider
                                                        .FromResource(
                                                                R.string
                                                                        .a11y_vibration_watch_title,
                                                                emptyList()
                                                        )
                                )
                        captionFactory =
                                CaptionItemAdapter.createFactory(
                                        StringResourceProvider.FromResource(
                                                R.string.a11y_vibration_watch_help_description,
                                                emptyList()
                                        )
                                )

                        // Reads the key from the global settings table and falls back to false
                        // when the key is unset.
                        vibrationWatchSetting =
                                application
                                        .settingsOf()
                                        .global
                                        .intBackedBoolean(
                                                "a11y_vibration_watch_enabled",
                                                false,
                                        )
                        // This must come after the setting is assigned inside apply, because
                        // observe() reads vibrationWatchSetting. The collection lasts as long as
                        // the context's coroutine scope.
                        coroutineScope.launch {
                            vibrationWatchSetting.observe().collect(::update)
                        }
                    }
                }
    }
}
