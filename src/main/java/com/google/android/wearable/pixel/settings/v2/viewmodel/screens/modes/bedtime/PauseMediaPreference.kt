/*
 * Binds a switch to a boolean global setting for pausing media during bedtime mode. The companion
 * factory builds the instance and fills its lateinit setting, key, initial state and caption. It
 * then launches a coroutine in the context's scope that copies each observed setting value into
 * the switch's checked state. Toggling the switch writes through onCheckChanged, so the display
 * follows the stored value rather than the tap itself. Instances not built through create leave
 * the lateinit properties unset, and reading them throws.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.modes.bedtime

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.launch

class PauseMediaPreference : SwitchButtonPreference() {
    /**
     * Assigned only in create; calling onCheckChanged before then throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var setting: PixelWatchBooleanSetting
    override lateinit var key: String
    override lateinit var initialState: SwitchButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory

    /**
     * This only stores the value; in the shown code isChecked is updated solely by the observer
     * launched in create.
     */
    override fun onCheckChanged(checked: Boolean) {
        setting.put(checked)
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val application = context.application
            val coroutineScope = context.coroutineScope

            val pauseMediaSetting = PauseMediaPreference().apply {
                key = PixelWatchPrefKeys.BEDTIME_PAUSE_MEDIA.key
                setting = PixelWatchBooleanSetting(
                    application.contentResolver,
                    PixelWatchGlobalSettings.Google.PAUSE_MEDIA_WHILE_BEDTIME_MODE,
                    false)
                initialState = SwitchButtonUiState(
                    title = StringResourceProvider.FromResource(
                        R.string.pref_autoBedtimeModeMediaPause)
                )
                captionFactory = CaptionItemAdapter.createFactory(
                    StringResourceProvider.FromResource(
                        R.string.pref_autoBedtimeModeMediaPauseDescription)
                )
                // Launched inside apply, so setting and adapter refer to this new instance. The
                // collection lasts as long as the context's coroutine scope.
                coroutineScope.launch {
                    setting.observe()
                        .collect{
                            adapter.emitUiState { state ->
                                state.copy(isChecked = it)
                            }
                        }
                }
            }
            return pauseMediaSetting
        }
    }
}
