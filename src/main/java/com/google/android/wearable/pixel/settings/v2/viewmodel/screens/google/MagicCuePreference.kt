/*
 * Builds a settings-list button that opens the "PW_MAGIC_CUE" screen and whose title follows a
 * global boolean setting. The companion factory creates the preference and fills its lateinit
 * fields from the PreferenceContext. It then launches a coroutine in the context's scope that
 * collects the setting's values and re-emits the button state with the matching title. The apply
 * block sets every field before that coroutine reads them.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.google

import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.launch

class MagicCuePreference : ButtonPreference() {
    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val app = context.application
            val navigator = context.navigator
            val scope = context.coroutineScope
            // Every lateinit field is assigned here, since reading one before assignment throws
            // UninitializedPropertyAccessException.
            val that = MagicCuePreference().apply {
                this.scope = scope
                key = PixelWatchPrefKeys.PW_MAGIC_CUE.key
                initialState = ButtonUiState(
                    title = StringResourceProvider.FromResource(R.string.pref_magicCue, emptyList()),
                    icon = IconProvider.FromResource(R.drawable.device_swoosh_spark_24px)
                )
                // Reads the global flag through the application's content resolver, passing false
                // as the third argument.
                proactiveAssistanceSupported = PixelWatchBooleanSetting(
                    app.contentResolver, PixelWatchGlobalSettings.Google.PROACTIVE_ASSISTANCE_SUPPORTED, false
                )
                clickBehavior = ButtonClickBehavior.Navigate(navigator, "PW_MAGIC_CUE", null)
            }

            // Switch the title to proactive assistance whenever the device reports support for it.
            that.scope.launch {
                that.proactiveAssistanceSupported.observe()
                    .collect { isProactiveAssistanceSupported ->
                        that.adapter.emitUiState {
                            // copy keeps the rest of the current state and swaps only title and
                            // icon. For example, true selects pref_proactive_assistance_title and
                            // false selects pref_magicCue. The icon is set to the same drawable as
                            // initialState.
                            it.copy(
                                title = StringResourceProvider.FromResource(
                                    if (isProactiveAssistanceSupported)
                                        R.string.pref_proactive_assistance_title
                                    else
                                        R.string.pref_magicCue,
                                    emptyList()
                                ),
                                icon = IconProvider.FromResource(R.drawable.device_swoosh_spark_24px)
                            )
                        }
                    }
            }

            // Returns before any value is collected, so the first frame may show initialState's
            // title.
            return that
        }
    }

    /**
     * This is the context's scope, so the collecting coroutine runs until that scope is cancelled.
     */
    lateinit var scope: CoroutineScope
    override lateinit var key: String

    override lateinit var initialState: ButtonUiState


    lateinit var proactiveAssistanceSupported: PixelWatchBooleanSetting

    /**
     * The type is narrowed to Navigate, matching the value assigned in create.
     */
    override lateinit var clickBehavior: ButtonClickBehavior.Navigate
}
