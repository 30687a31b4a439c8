/*
 * Builds the raise-to-talk voice sensitivity slider and keeps it in step with two stored settings.
 * The companion factory creates the integer sensitivity setting and the boolean mediated setting.
 * It also sets up a controller factory whose controllers write slider moves into the integer
 * setting, plus the initial UI state and the caption. It then launches a coroutine that keeps the
 * slider disabled while the OOBE is visible. After that, it keeps pushing the slider's value and
 * enabled state from the two settings. Writes go out through the controller, and reads come back
 * through the combined observation.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk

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
import com.google.android.wearable.pixel.settings.common.PixelWatchIntSetting
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * SliderPreference for modifying Raise To Talk Voice Sensitivity properties
 */
class VoiceSensitivitySliderPreference : SliderPreference() {

    override lateinit var captionFactory: CaptionItemAdapter.Factory
    override lateinit var controllerFactory: SliderItemAdapter.ControllerFactory
    override lateinit var initialState: SliderItemAdapter.SliderUiState
    override lateinit var key: String

    /**
     * Read only once, when the coroutine starts, to hold the slider disabled until the OOBE is no
     * longer visible.
     */
    lateinit var oobeFlow: RaiseToTalkOobeFlowImpl
    lateinit var rttMediatedSetting: PixelWatchBooleanSetting
    /**
     * Written by the controller on each slider change and observed to set the displayed slider
     * value.
     */
    lateinit var sensitivitySetting: PixelWatchIntSetting

    inner class VoiceSensitivitySliderController : SliderController() {
        /**
         * The controller holds no resources of its own, so there is nothing to release.
         */
        override fun close() {}

        override fun handleValueChange(value: Int) {
            // Values are clamped to 1..5 before they are stored, so position 0 (allowed by
            // minValue 0) is saved as 1.
            sensitivitySetting.put(value.coerceIn(1, 5))
        }
    }

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val application = context.application
            val coroutineScope = context.coroutineScope
            val oobeFlow: RaiseToTalkOobeFlowImpl = context.oobeFlowOrThrow()

            return VoiceSensitivitySliderPreference().apply {
                this.oobeFlow = oobeFlow
                this.key = PixelWatchPrefKeys.RAISE_TO_TALK_VOICE_SENSITIVITY_SLIDER.key
                sensitivitySetting = PixelWatchIntSetting(application.contentResolver, 3)
                // Its observed value alone decides whether the slider is enabled once the OOBE has
                // been handled.
                rttMediatedSetting = PixelWatchBooleanSetting(
                    application.contentResolver,
                    PixelWatchGlobalSettings.Google.RAISE_TO_TALK_MEDIATED,
                    false
                )
                // Each call returns a new controller bound to this preference's
                // sensitivitySetting, and the adapter argument is not used.
                this.controllerFactory = object : SliderItemAdapter.ControllerFactory {

                    override fun create(adapter: SliderItemAdapter): SliderController =
                        VoiceSensitivitySliderController()

                }
                // minValue is 0, but both the write path and the displayed value are clamped to
                // 1..5, so the lowest position never persists or shows as 0.
                this.initialState = SliderItemAdapter.SliderUiState(
                    label = StringResourceProvider.FromResource(
                        R.string.pref_pixelwatch_gesturesRaiseToTalkSensitivity, emptyList()),
                    decrementDescription = StringResourceProvider.FromResource(
                        R.string.pref_pixelwatch_gesturesRaiseToTalkSensitivityDecrease, emptyList()),
                    incrementDescription = StringResourceProvider.FromResource(
                        R.string.pref_pixelwatch_gesturesRaiseToTalkSensitivityIncrease, emptyList()),
                    maxValue = 5,
                    minValue = 0
                )
                this.captionFactory = CaptionItemAdapter.createFactory(
                    StringResourceProvider.FromResource(
                        R.string.pref_pixelwatch_gesturesRaiseToTalkSensitivityDescription, emptyList())
                )
                // The coroutine stays suspended in collect for as long as the observed setting
                // flows keep running within coroutineScope.
                coroutineScope.launch {
                    // Keep the slider disabled until the OOBE is dismissed.
                    if (this@apply.oobeFlow.oobeVisible.value) {
                        adapter.emitUiState {
                            it.copy(isEnabled = false)
                        }
                        // Suspends until oobeVisible first emits false.
                        this@apply.oobeFlow.oobeVisible.first { !it }
                        // This enabling is only temporary, because the combine below replaces
                        // isEnabled with the mediated setting's value.
                        adapter.emitUiState {
                            it.copy(isEnabled = true)
                        }
                    }
                    // Emits once both flows have produced a value, then again on every change to
                    // either one, pairing the latest values. For example, sensitivity 0 with
                    // mediated true shows an enabled slider at 1.
                    combine(
                        sensitivitySetting.observe(),
                        rttMediatedSetting.observe()
                    ) { sensitivity: Int, rttMediated: Boolean ->
                        adapter.emitUiState {
                            // isEnabled follows rttMediated, so a false mediated setting disables
                            // the slider even after the OOBE is dismissed.
                            it.copy(
                                isEnabled = rttMediated,
                                sliderValue = sensitivity.coerceIn(1, 5)
                            )
                        }
                    }.collect()
                }
            }
        }
    }
}
