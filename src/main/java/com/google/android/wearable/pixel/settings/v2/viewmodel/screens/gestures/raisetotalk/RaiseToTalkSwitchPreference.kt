/*
 * Builds the settings switch for the raise-to-talk gesture, storing its on/off value in a global
 * boolean setting. The factory wires the switch to its setting and to the device's mode managers,
 * then launches a coroutine. That coroutine first keeps the row hidden while the OOBE is visible.
 * It then merges the stored value with Gemini, TalkBack and several device modes into a single
 * display status, which decides whether the row is enabled, whether it shows as checked, and what
 * caption it carries.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures.raisetotalk

import android.app.Application
import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings
import com.google.android.wearable.pixel.settings.common.CoroutineScopeExecutor
import com.google.android.wearable.pixel.settings.common.ModeManagerWrapper
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting
import com.google.android.wearable.pixel.settings.common.ModeManagerWrapperKt
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.launch

class RaiseToTalkSwitchPreference : SwitchButtonPreference() {
    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext) =
            RaiseToTalkSwitchPreference().apply {
                // application is assigned first because the setting built below reads its
                // contentResolver inside the same apply block.
                application = context.application
                // The executor built later wraps this same scope, so mode observers and the
                // collecting coroutine share one lifetime.
                scope = context.coroutineScope
                oobeFlow = context.oobeFlowOrThrow()
                keyValue = PixelWatchPrefKeys.RAISE_TO_TALK_SWITCH.key
                modeManagerWrapper = ModeManagerWrapperKt.getModeManagerWrapper(context.application)
                setting =
                    PixelWatchBooleanSetting(
                        application.contentResolver,
                        PixelWatchGlobalSettings.Google.RAISE_TO_TALK, false)

                initialStateValue =
                    SwitchButtonItemAdapter.SwitchButtonUiState(
                        title = StringResourceProvider.FromResource(
                            R.string.pref_pixelwatch_gesturesRaiseToTalk, emptyList()))
                captionFactoryValue =
                    CaptionItemAdapter.createFactory(
                        StringResourceProvider.FromResource(
                            R.string.pref_pixelwatch_gesturesRaiseToTalkDescription, emptyList()))

                // Everything in this coroutine runs in order: the OOBE wait finishes before any
                // setting or mode is observed.
                context.coroutineScope.launch {
                    // The OOBE state is checked only once, at launch; the row is hidden only if
                    // the OOBE is already visible then.
                    if (oobeFlow.oobeVisible.value) {
                        // Hide while the OOBE is visible.
                        adapter.emitUiState { copy(isVisible = false) }
                        // Wait for oobe to become invisible before showing
                        oobeFlow.oobeVisible.first { isOobeVisible -> !isOobeVisible }
                        // The row is shown again only after first() sees oobeVisible turn false.
                        adapter.emitUiState { copy(isVisible = true) }
                    }

                    val executor = CoroutineScopeExecutor(scope)

                    // TalkBack is read from a secure int setting treated as a boolean, so its
                    // changes also update this row.
                    val talkbackSetting =
                        application
                            .settingsOf()
                            .secure
                            .intBackedBoolean(
                                "wear_talkback_enabled",
                                /* defaultValue= */ false)

                    val raiseToTalkGeminiSetting =
                        PixelWatchBooleanSetting(
                            application.contentResolver,
                            PixelWatchGlobalSettings.Google.RAISE_TO_TALK_GEMINI_ENABLED,
                            /* defaultValue= */ false
                        )

                    // combine emits nothing until every source has produced a value, and then
                    // emits again on any change. The outer pair is the stored switch value plus
                    // the status from the seven inner flows.
                    combine(
                        setting.observe(),
                        combine(
                            listOf(
                                modeManagerWrapper.ambientMode?.isActiveFlow(executor) ?: flowOf(true),
                                modeManagerWrapper.bedtimeMode?.isActiveFlow(executor) ?: flowOf(false),
                                modeManagerWrapper.theaterMode?.isActiveFlow(executor) ?: flowOf(false),
                                modeManagerWrapper.tiltToWake?.isActiveFlow(executor) ?: flowOf(true),
                                modeManagerWrapper.touchLockMode?.isActiveFlow(executor) ?: flowOf(false),
                                talkbackSetting.observe(),
                                raiseToTalkGeminiSetting.observe()
                            )
                        ) { flows ->
                            val isAmbientModeOn = flows[0]
                            // A mode whose manager is missing falls back to a constant: ambient
                            // and tilt-to-wake default to true, while the others default to false.
                            val isBedtimeModeOn = flows[1]
                            val isTheaterModeOn = flows[2]
                            val isTiltToWakeOn = flows[3]
                            val isTouchLockModeOn = flows[4]
                            val isTalkbackModeOn = flows[5] as Boolean
                            val isRaiseToTalkGeminiOn = flows[6] as Boolean
                            // The first matching branch wins, so Gemini outranks TalkBack, then
                            // touch lock, then bedtime, then theater. For example, with Gemini on,
                            // TalkBack off and theater on, the status is THEATER_MODE_ON even if
                            // tilt-to-wake is on.
                            val status = when {
                                !isRaiseToTalkGeminiOn -> DisplayStatus.GEMINI_DISABLED
                                isTalkbackModeOn -> DisplayStatus.TALKBACK_MODE_ON
                                isTouchLockModeOn -> DisplayStatus.TOUCH_LOCK_MODE_ON
                                isBedtimeModeOn -> DisplayStatus.BEDTIME_MODE_ON
                                isTheaterModeOn -> DisplayStatus.THEATER_MODE_ON
                                // Ambient or tilt-to-wake being on is enough. Only when both are
                                // off is the fallback status chosen.
                                isAmbientModeOn || isTiltToWakeOn -> DisplayStatus.ENABLED
                                else -> DisplayStatus.BOTH_AMBIENT_MODE_AND_TILT_TO_WAKE_OFF
                            }
                            status
                        }
                    ) { checked, displayStatus ->
                        val finalCheckedState =
                            displayStatus == DisplayStatus.ENABLED && checked
                        // The switch shows as checked only in the ENABLED state, so a blocked
                        // gesture appears off. The stored value is not rewritten here.
                        adapter.emitUiState {
                            copy(isEnabled = displayStatus.enabled, isChecked = finalCheckedState)
                        }
                        // ENABLED has no caption, so the caption falls back to an empty string,
                        // which clears any earlier blocking message.
                        adapter.captionAdapter?.emitUiState {
                            it.copy(label = displayStatus.caption ?: StringResourceProvider.FromString(""))
                        }
                    }
                        .collect()
                }
            }

        /**
         * Each status pairs a caption explaining why the switch is blocked with whether the row
         * accepts input. ENABLED is the only one of the seven that is enabled and has no caption.
         */
        enum class DisplayStatus(
            val caption: StringResourceProvider?,
            val enabled: Boolean = true
        ) {
            GEMINI_DISABLED(StringResourceProvider.FromResource(R.string.gemini_gesture_disabled, emptyList()), false),
            TALKBACK_MODE_ON(StringResourceProvider.FromResource(R.string.raise_to_talk_description_talkback_mode_on, emptyList()), false),
            TOUCH_LOCK_MODE_ON(StringResourceProvider.FromResource(R.string.touch_lock_gesture_description, emptyList()), false),
            BEDTIME_MODE_ON(StringResourceProvider.FromResource(R.string.raise_to_talk_description_bedtime_mode_on, emptyList()), false),
            THEATER_MODE_ON(StringResourceProvider.FromResource(R.string.raise_to_talk_description_theater_mode_on, emptyList()), false),
            BOTH_AMBIENT_MODE_AND_TILT_TO_WAKE_OFF(StringResourceProvider.FromResource(R.string.raise_to_talk_description_ambient_tilt_to_wake_off, emptyList()), false),
            ENABLED(null, true)
        }
    }

    override val key: String
        get() = keyValue

    override val initialState: SwitchButtonItemAdapter.SwitchButtonUiState
        get() = initialStateValue

    /**
     * This only writes the global setting. The row's checked state changes only when the combine
     * above emits again.
     */
    override fun onCheckChanged(checked: Boolean) {
        setting.put(checked)
    }

    override val captionFactory: CaptionItemAdapter.Factory
        get() = captionFactoryValue

    /**
     * Every lateinit field is set in create; reading one on an instance not built by the factory
     * throws.
     */
    private lateinit var keyValue: String
    private lateinit var initialStateValue: SwitchButtonItemAdapter.SwitchButtonUiState
    /**
     * Holds the stored raise-to-talk value, which both onCheckChanged and the observing coroutine
     * use.
     */
    lateinit var setting: PixelWatchBooleanSetting
    lateinit var modeManagerWrapper: ModeManagerWrapper
    private lateinit var captionFactoryValue: CaptionItemAdapter.Factory
    lateinit var application: Application
    lateinit var scope: CoroutineScope
    /**
     * Provides the OOBE visibility state that gates when the row first appears.
     */
    lateinit var oobeFlow: RaiseToTalkOobeFlowImpl
}
