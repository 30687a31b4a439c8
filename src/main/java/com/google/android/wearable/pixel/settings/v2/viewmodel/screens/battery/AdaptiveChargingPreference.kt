/*
 * Builds a switch item that shows a boolean global setting and writes the user's changes back to
 * it. The companion factory creates the preference and sets its lateinit fields inside apply. It
 * then launches a coroutine in the context's scope that collects the setting's observe() flow and
 * pushes each value into the adapter's UI state. Toggling the switch only calls setting.put, so
 * the checked state on screen changes when the observer receives the new value.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.battery

import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.launch

/**
 * Switch preference backed by the adaptive charging global setting; the switch state follows
 * the stored value.
 */
internal class AdaptiveChargingPreference : SwitchButtonPreference() {
    /**
     * All four lateinit properties are assigned only in create, so an instance built any other way
     * throws UninitializedPropertyAccessException when one of them is read.
     */
    override lateinit var key: String
    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
    override lateinit var captionFactory: CaptionItemAdapter.Factory
    lateinit var setting: PixelWatchBooleanSetting

    override fun onCheckChanged(isChecked: Boolean) {
        // No UI state is emitted here; the collector launched in create updates isChecked once the
        // stored value changes.
        setting.put(isChecked)
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val contentResolver = context.application.contentResolver
            val scope: CoroutineScope = context.coroutineScope
            val pref =
                AdaptiveChargingPreference().apply {
                    key = PixelWatchPrefKeys.PW_ADAPTIVE_CHARGING.key

                    // Uses the application's content resolver and false as the third argument,
                    // whereas the crown-input preference passes true.
                    setting = PixelWatchBooleanSetting(
                        contentResolver,
                        PixelWatchGlobalSettings.Google.ADAPTIVE_CHARGING,
                        false
                    )

                    initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
                        title = StringResourceProvider.FromResource(R.string.pref_adaptiveChargingToggleTitle)
                    )
                    captionFactory = CaptionItemAdapter.createFactory(
                        textDisplay = StringResourceProvider.FromResource(R.string.pref_adaptiveChargingExplanationText)
                    )
                }

            // The collector lives as long as context.coroutineScope, so cancelling that scope
            // stops the switch from following the setting.
            scope.launch {
                pref.setting.observe()
                    .collect { isChecked ->
                        pref.adapter.emitUiState {
                            // copy keeps the title and every other field of the current state and
                            // replaces only isChecked.
                            copy(isChecked = isChecked)
                        }
                    }
            }
            return pref
        }
    }
}
