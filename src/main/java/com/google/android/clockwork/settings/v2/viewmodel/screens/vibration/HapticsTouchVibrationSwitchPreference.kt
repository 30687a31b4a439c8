/*
 * Backs the touch-vibration switch with an integer intensity kept in system settings and plays a
 * sample vibration when the switch is turned on. The companion factory sets up the coroutine
 * scope, vibrator, sample effect and two settings. It then launches a collector that merges the
 * main vibrate-on setting with the touch intensity and writes isEnabled and isChecked into the
 * adapter's UI state. onCheckChanged reads that same UI state to decide whether to vibrate, then
 * stores the new intensity.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration

import android.os.VibrationEffect
import android.os.Vibrator
import android.os.vibrator.persistence.VibrationXmlParser
import android.provider.Settings
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.settingsOf
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettingsResources
import com.google.android.clockwork.settings.v2.viewmodel.extension.vibrateSample
import java.nio.charset.StandardCharsets
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

private const val TAG = "HapticsTouchVibrationSwitchPreference"

/** Vibration usage for touch feedback. */
private const val USAGE_TOUCH = 18

/**
 * Intensity stored when the switch is turned on.
 */
private const val TOUCH_VIBRATION_INTENSITY = 3

/**
 * Stored when the switch is turned off; the collector maps any nonzero stored value to checked, so
 * only this value reads as off.
 */
private const val VIBRATION_INTENSITY_OFF = 0

/**
 * System settings key that holds the touch intensity, read and written through
 * touchVibrationSetting.
 */
private const val KEY_HAPTIC_FEEDBACK_INTENSITY = "haptic_feedback_intensity"

/**
 * Every lateinit property is assigned in create, so an instance built any other way throws
 * UninitializedPropertyAccessException on first access.
 */
class HapticsTouchVibrationSwitchPreference : SwitchButtonPreference() {
    lateinit var mainVibrationSetting: IntBackedBooleanSetting
    lateinit var touchVibrationSetting: IntSetting
    override lateinit var initialState: SwitchButtonUiState
    lateinit var scope: CoroutineScope
    lateinit var vibrator: Vibrator
    lateinit var vibrationEffect: VibrationEffect
    override lateinit var key: String

    /**
     * The adapter's UI state still holds the previous isChecked here, which is how an already-on
     * switch is told apart from a fresh off-to-on change. For example, with main vibration on and
     * the UI enabled and unchecked, isChecked true plays the sample and then stores 3. The
     * intensity is written whichever branch runs, including the ignored ones.
     */
    override fun onCheckChanged(isChecked: Boolean) {
        if (!mainVibrationSetting.value) {
            // Case: Main vibration setting is disabled.
            Log.d(TAG, "maybeVibrate: Ignore - main vibration setting is disabled")
        } else if (!isChecked) {
            // Case: Touch vibration is turned off (vibration intensity == VIBRATION_INTENSITY_OFF)
            Log.d(TAG, "maybeVibrate: Ignore - vibration intensity is off")
        } else if (!(adapter.uiState.value as SwitchButtonUiState).isEnabled) {
            // Case: Main vibration setting is enabled right now
            // but the UI has not updated to reflect that yet
            Log.d(TAG, "maybeVibrate: Ignore - main vibration setting is just toggling on")
        } else if ((adapter.uiState.value as SwitchButtonUiState).isChecked) {
            // Case: Touch vibration was already on
            Log.d(TAG, "maybeVibrate: Ignore - isChecked already true")
        } else {
            // Case: All conditions are met, vibrate with the updated vibration intensity
            vibrator.vibrateSample(
                scope = scope,
                vibrationEffect = vibrationEffect,
                vibrateWhichUsage = USAGE_TOUCH,
                delayTime = 100.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds,
            )
        }

        // Store the vibration intensity in settings
        touchVibrationSetting.value = if (isChecked) TOUCH_VIBRATION_INTENSITY else VIBRATION_INTENSITY_OFF
    }

    /**
     * Builds and wires one preference per call, including its own collector coroutine in
     * ctx.coroutineScope.
     */
    companion object : PreferenceFactory {
        override fun create(ctx: PreferenceContext): ItemPreference =
            HapticsTouchVibrationSwitchPreference().apply {
                this.scope = ctx.coroutineScope
                // The non-null assertion throws if the application returns no Vibrator service.
                this.vibrator = ctx.application.getSystemService(Vibrator::class.java)!!
                key = PrefKeys.TOUCH_VIBRATION_SWITCH.key
                // isVisible comes from a resource flag; the observer below sets only isEnabled and
                // isChecked.
                initialState =
                    SwitchButtonUiState(
                        isVisible =
                            ctx.application
                                .getSettingsResources()
                                .getBoolean(R.bool.config_show_touch_vibration_setting),
                        title =
                            StringResourceProvider.FromResource(R.string.pref_touch_vibration, emptyList()),
                    )

                // A single click primitive at scale 1.0 with no delay, used only when the parsed
                // sample resolves to null on this device.
                val vibEffect =
                    VibrationEffect.startComposition().addPrimitive(VibrationEffect.Composition.PRIMITIVE_CLICK, 1.0f, 0).compose()
                // Parses the raw XML sample into a vibration effect; the assertion below throws if
                // parsing yields null.
                val sampleVibrationEffect =
                    ctx.application
                        .getSettingsResources()
                        .openRawResource(R.raw.notification_vibration_setting_sample)
                        .reader(StandardCharsets.UTF_8)
                        .use { VibrationXmlParser.parseDocument(it) }
                // The reader returned by reader() is closed once parsing finishes.

                this.vibrationEffect =
                    sampleVibrationEffect!!.resolve(
                        ctx.application.getSystemService(Vibrator::class.java)!!
                    ) ?: vibEffect
                // VIBRATE_ON read as a boolean, defaulting to true when the setting is absent.
                this.mainVibrationSetting =
                    ctx.application.settingsOf().system.intBackedBoolean(Settings.System.VIBRATE_ON, true)
                // When the key is unset, the default comes from the vibrator's default intensity
                // for touch usage, so this must run after vibrator is assigned above.
                this.touchVibrationSetting =
                    ctx.application.settingsOf().system.int_(vibrator.getDefaultVibrationIntensity(USAGE_TOUCH), KEY_HAPTIC_FEEDBACK_INTENSITY)

                // Sync from backing value to preference state
                ctx.coroutineScope.launch {
                    // combine emits only after both flows have produced a value, then again on
                    // each change to either. Changes made outside this screen therefore also reach
                    // isEnabled and isChecked.
                    combine(
                            mainVibrationSetting.observe(),
                            touchVibrationSetting.observe().map { it != 0 }, // convert int to boolean
                        ) { isMainVibrationEnabled, isTouchVibrationEnabled ->
                            isMainVibrationEnabled to isTouchVibrationEnabled
                        }
                        .collect { (isMainVibrationSettingEnabled, isTouchVibrationEnabled) ->
                            this@apply.adapter.emitUiState {
                                // Main vibration sets isEnabled on each emission.
                                copy(
                                    isEnabled = isMainVibrationSettingEnabled,
                                    isChecked = isTouchVibrationEnabled
                                )
                            }
                        }
                }
            }
    }
}
