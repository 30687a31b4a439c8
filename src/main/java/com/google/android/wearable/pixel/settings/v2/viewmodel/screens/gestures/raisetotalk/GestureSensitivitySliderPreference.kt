/*
 * A settings slider that reads and writes a persisted system property holding a raise-to-talk
 * gesture sensitivity from 1 to 3. The companion factory builds the preference and seeds the
 * slider from that property. It also installs a controller that clamps each change, writes it back
 * to the property and pushes the new value into the adapter's UI state. A coroutine launched in
 * the preference context's scope hides the slider while the OOBE flow reports visible, then lets a
 * boolean global setting drive its visibility.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk

import android.os.SystemProperties
import androidx.annotation.VisibleForTesting
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderController
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class GestureSensitivitySliderPreference : SliderPreference() {

    override lateinit var key: String

    override lateinit var controllerFactory: SliderItemAdapter.ControllerFactory

    lateinit var oobeFlow: RaiseToTalkOobeFlowImpl

    /**
     * Each value emitted by this setting's observe() flow becomes the slider's visibility; the
     * factory builds it with false as its default.
     */
    lateinit var rttMediatedSetting: PixelWatchBooleanSetting

    override lateinit var initialState: SliderItemAdapter.SliderUiState

    override lateinit var captionFactory: CaptionItemAdapter.Factory

    /**
     * Replaces only the visibility flag through a copy of the current UI state, so the slider
     * value and labels are kept.
     */
    fun updateVisible(visible: Boolean) {
        adapter.emitUiState {
            it.copy(isVisible = visible)
        }
    }

    /**
     * Declared inner so it can reach the outer preference's adapter; the factory ignores the
     * adapter passed to create and relies on this instead.
     */
    inner class GestureSensitivitySliderController : SliderController() {
        override fun handleValueChange(value: Int) {
            // Keeps the value inside the slider's range, for example 5 becomes 3 and 0 becomes 1.
            val newVal =
                value.coerceIn(
                    1,
                    3
                )

            // The clamped value is written before the UI update, so the stored property and the
            // shown slider value always match, for example an input of 0 stores "1" and shows 1.
            SystemProperties.set(
                SYSPROP_RTT_GESTURE_SENSITIVITY,
                newVal.toString()
            )
            adapter.emitUiState {
                it.copy(sliderValue = newVal)
            }
        }

        /**
         * The controller holds nothing to release.
         */
        override fun close() {}
    }

    companion object : PreferenceFactory {
        @VisibleForTesting
        const val SYSPROP_RTT_GESTURE_SENSITIVITY = "persist.vendor.settings_wac_proxy.rtt_motion_sensitivity"

        override fun create(context: PreferenceContext): ItemPreference {
            val application = context.application
            val coroutineScope = context.coroutineScope
            val oobeFlow = context.oobeFlowOrThrow()

            return GestureSensitivitySliderPreference().apply {
                this.oobeFlow = oobeFlow
                key = PixelWatchPrefKeys.RAISE_TO_TALK_GESTURE_SENSITIVITY_SLIDER.key

                rttMediatedSetting =
                    PixelWatchBooleanSetting(
                        application.contentResolver,
                        PixelWatchGlobalSettings.Google.RAISE_TO_TALK_MEDIATED,
                        false
                    )

                controllerFactory =
                    object : SliderItemAdapter.ControllerFactory {
                        override fun create(adapter: SliderItemAdapter): SliderController {
                            return GestureSensitivitySliderController()
                        }
                    }

                // The property is read only once, here, so the slider starts from the persisted
                // value. A missing property gives 2, and a stored 7 is shown as 3. maxValue
                // matches the clamp's upper bound of 3.
                initialState =
                    SliderItemAdapter.SliderUiState(
                        label =
                            StringResourceProvider.FromResource(
                                R.string.pref_pixelwatch_gesturesRaiseToTalkGestureSensitivity,
                                emptyList()
                            ),
                        decrementDescription =
                            StringResourceProvider.FromResource(
                                R.string.pref_pixelwatch_gesturesRaiseToTalkGestureSensitivityDecrease,
                                emptyList()
                            ),
                        incrementDescription =
                            StringResourceProvider.FromResource(
                                R.string.pref_pixelwatch_gesturesRaiseToTalkGestureSensitivityIncrease,
                                emptyList()
                            ),
                        maxValue = 3,
                        sliderValue =
                            SystemProperties.getInt(
                                SYSPROP_RTT_GESTURE_SENSITIVITY,
                                2
                            ).coerceIn(1, 3)
                    )

                captionFactory =
                    CaptionItemAdapter.createFactory(
                        StringResourceProvider.FromResource(
                            R.string.pref_pixelwatch_gesturesRaiseToTalkGestureSensitivityDescription,
                            emptyList()
                        )
                    )
                // The OOBE wait must finish before collecting starts; otherwise the mediated
                // setting could make the slider visible while the OOBE is still showing.
                coroutineScope.launch {
                    // Keep the slider hidden while the OOBE is showing.
                    if (oobeFlow.oobeVisible.value) {
                        updateVisible(false)
                        // Suspends until the OOBE flow first reports not visible. If it was
                        // already hidden, this whole branch is skipped and collection starts at
                        // once.
                        oobeFlow.oobeVisible.first { !it }
                        updateVisible(true)
                    }
                    // From here on, each emitted value of the mediated setting sets visibility
                    // directly, overriding the true set just above.
                    rttMediatedSetting.observe().collect { visible ->
                        updateVisible(visible)
                    }
                }
            }
        }
    }
}
