/*
 * Builds the settings switch for the screen unlock sound and ties it to an integer-backed boolean
 * in the global settings table. The companion factory first fills in the key, the title state and
 * the setting. It then starts a coroutine in the parent context's scope that copies each observed
 * setting value into the switch's checked state. User toggles go the other way: onCheckChanged
 * writes only the setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.launch

class ScreenUnlockSoundSwitchPreference : SwitchButtonPreference() {

    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState

    override lateinit var key: String

    /**
     * Assigned only in create; because it is lateinit, reading it before then (for instance via
     * onCheckChanged) throws UninitializedPropertyAccessException.
     */
    lateinit var screenUnlockSoundSetting: IntBackedBooleanSetting

    companion object : PreferenceFactory {

        override fun create(parentContext: PreferenceContext): ItemPreference {

            val coroutineScope = parentContext.coroutineScope
            val contentResolver = parentContext.application.contentResolver

            val newScreenUnlockSoundPref = ScreenUnlockSoundSwitchPreference()

            newScreenUnlockSoundPref.key = PrefKeys.SCREEN_UNLOCK_SOUND_SWITCH.key

            newScreenUnlockSoundPref.initialState =
                SwitchButtonItemAdapter.SwitchButtonUiState(
                    title = StringResourceProvider.FromResource(
                        R.string.pref_screenUnlockSound,
                        emptyList()
                    )
                )

            // Must be assigned before the launch below, since the collector dereferences this
            // lateinit field.
            newScreenUnlockSoundPref.screenUnlockSoundSetting =
                contentResolver.getSettings()
                    .global
                    .intBackedBoolean("screen_unlock_sound_enabled", true)

            // Keep the switch in sync with the global setting
            coroutineScope.launch {
                newScreenUnlockSoundPref.screenUnlockSoundSetting.observe().collect { state ->
                    newScreenUnlockSoundPref.adapter.emitUiState {
                        // Builds the new UI state from the current one, so the title set in
                        // initialState is kept and only isChecked changes.
                        it.copy(isChecked = state)
                    }
                }
            }

            return newScreenUnlockSoundPref
        }
    }

    /**
     * Does not call emitUiState; the displayed checked state is set only by the collector started
     * in create.
     */
    override fun onCheckChanged(checked: Boolean) {
        screenUnlockSoundSetting.value = checked
    }
}
