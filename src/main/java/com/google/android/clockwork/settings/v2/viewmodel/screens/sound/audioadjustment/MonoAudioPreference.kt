/*
 * Builds the mono audio switch with an explanatory caption and binds it to an integer-backed
 * boolean stored under "master_mono" in the system settings table. The companion factory sets the
 * key, title, caption factory and setting. It then launches a collector in the parent context's
 * coroutine scope that copies each observed value into the switch's checked state. Toggling the
 * switch calls onCheckChanged, which writes the setting and leaves UI updates to that collector.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound.audioadjustment

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.launch

class MonoAudioPreference : SwitchButtonPreference() {

    /**
     * The explanation text is supplied separately from the title, through a caption factory built
     * in create.
     */
    override lateinit var captionFactory: CaptionItemAdapter.Factory

    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState

    override lateinit var key: String

    lateinit var monoAudioSetting: IntBackedBooleanSetting

    companion object : PreferenceFactory {

        override fun create(parentContext: PreferenceContext): ItemPreference {

            val coroutineScope = parentContext.coroutineScope
            val contentResolver = parentContext.application.contentResolver

            val newMonoAudioPref = MonoAudioPreference()

            newMonoAudioPref.key = PrefKeys.MONO_AUDIO_SWITCH.key

            newMonoAudioPref.initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
                title = StringResourceProvider.FromResource(R.string.pref_monoAudio, emptyList())
            )

            newMonoAudioPref.captionFactory = CaptionItemAdapter.createFactory(
                textDisplay = StringResourceProvider.FromResource(
                    R.string.pref_monoAudioExplanation,
                    emptyList()
                )
            )

            // Read from the system table rather than the global one. It is assigned before the
            // launch below because the collector reads this lateinit field.
            newMonoAudioPref.monoAudioSetting =
                contentResolver.getSettings()
                    .system
                    .intBackedBoolean("master_mono", false)

            // Keep the switch in sync with the system setting
            coroutineScope.launch {
                newMonoAudioPref.monoAudioSetting.observe().collect { state ->
                    newMonoAudioPref.adapter.emitUiState {
                        // Copies the current UI state so the title survives and only isChecked
                        // follows the setting.
                        it.copy(isChecked = state)
                    }
                }
            }

            return newMonoAudioPref
        }
    }

    /**
     * Assumes create has run; on an instance built directly with the constructor, monoAudioSetting
     * is uninitialized and this throws.
     */
    override fun onCheckChanged(checked: Boolean) {
        monoAudioSetting.value = checked
    }
}
