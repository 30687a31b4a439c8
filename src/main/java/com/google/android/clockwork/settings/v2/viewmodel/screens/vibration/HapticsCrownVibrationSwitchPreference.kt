/*
 * Builds a switch that turns crown-scroll haptic feedback on or off by writing a system intensity
 * setting, and plays a sample vibration when it is switched on. The companion factory sets the
 * coroutine scope, the vibrator, two system settings and a vibration effect read from a raw XML
 * resource. It then starts a collector that maps the main vibration flag and the crown intensity
 * onto the switch's enabled and checked state. All fields are lateinit, so create must finish
 * before onCheckChanged is called.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration

import android.os.VibrationEffect
import android.os.Vibrator
import android.os.vibrator.persistence.VibrationXmlParser
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SettingsAccessor
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter.SwitchButtonUiState
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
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

private const val TAG = "HapticsCrownVibrationSwitchPreference"

/**
 * Preference to control whether a haptic feedback plays when the crown is used to scroll.
 */
class HapticsCrownVibrationSwitchPreference : SwitchButtonPreference() {

  companion object : PreferenceFactory {

    override fun create(context: PreferenceContext): ItemPreference {
      val coroutineScope = context.coroutineScope
      val application = context.application

      // The !! throws a NullPointerException if the platform returns no Vibrator service.
      val vibrator = application.getSystemService(Vibrator::class.java)!!

      return (HapticsCrownVibrationSwitchPreference() as HapticsCrownVibrationSwitchPreference)
        .apply {
          scope = coroutineScope
          this.vibrator = vibrator

          key = PrefKeys.CROWN_VIBRATION_SWITCH.key

          // The switch starts disabled and unchecked until both settings emit to the collector
          // below, which only changes isEnabled and isChecked; visibility comes from a resource
          // flag only.
          initialState =
            SwitchButtonUiState(
              isVisible =
                application.getSettingsResources().getBoolean(
                  R.bool.config_show_rotatry_input_vibration_setting
                ),
              isEnabled = false,
              isChecked = false,
              summary =
                StringResourceProvider.FromResource(
                  R.string.pref_vibrateForRotaryInput,
                  arrayOf<Any>().toList(),
                ),
            )

          // The "vibrate_on" value is read as a boolean stored as an int and decides whether the
          // switch can be used at all.
          mainVibrationSetting = SettingsAccessor.settingsOf(application).system.intBackedBoolean(
            key = "vibrate_on",
            defaultValue = true,
          )

          // Any nonzero intensity counts as checked; if the setting is unset, the default
          // intensity the vibrator gives for usage 50 is used.
          crownVibrationSetting =
            SettingsAccessor.settingsOf(application).system.int(
              key = "hardware_haptic_feedback_intensity",
              // 50: hardware feedback vibration usage
              defaultValue = vibrator.getDefaultVibrationIntensity(50),
            )

          // Fallback used when the raw vibration sample cannot be resolved for this vibrator
          val fallbackVibrationEffect = VibrationEffect.startComposition()
            .addPrimitive(7 /* tick */, 1.0f, 0)
            .compose()
          // The use block closes the reader even when parsing throws, and the !! below fails if
          // parsing returns null.
          val vibrationData =
            application.getSettingsResources().openRawResource(R.raw.rotary_vibration_setting_sample)
              .reader(StandardCharsets.UTF_8)
              .use { VibrationXmlParser.parseDocument(it) }
          // If the parsed sample can't be resolved for this vibrator, the single tick composition
          // is used instead.
          vibrationEffect = vibrationData!!.resolve(
            application.getSystemService(Vibrator::class.java)!!
          ) ?: fallbackVibrationEffect

          scope.launch {
            // combine waits until both flows have emitted, then emits a pair on every change of
            // either flow; copy keeps the other UI fields.
            mainVibrationSetting.observe().combine(crownVibrationSetting.observe().map { it != 0 }) { a, b -> a to b }.collect { (a, b) ->
              adapter.emitUiState {
                copy(
                  isEnabled = a,
                  isChecked = b,
                )
              }
            }
          }
        }
    }
  }

  override lateinit var initialState: SwitchButtonUiState

  private lateinit var scope: CoroutineScope
  private lateinit var vibrator: Vibrator
  override lateinit var key: String

  private lateinit var mainVibrationSetting: IntBackedBooleanSetting
  private lateinit var crownVibrationSetting: IntSetting
  private lateinit var vibrationEffect: VibrationEffect

  override fun onCheckChanged(checked: Boolean) {
    // This runs before the setting is written, so maybeVibrate still sees the UI state from before
    // this toggle, since the collector updates isChecked only after the write.
    maybeVibrate(checked)

    // High vibration intensity if checked, vibration off if unchecked
    crownVibrationSetting.value = if (checked) 3 else 0
  }

  private fun maybeVibrate(checked: Boolean) {
    if (!mainVibrationSetting.value) {
      Log.d(TAG, "maybeVibrate: Ignore - main vibration setting is disabled")
      return
    }

    if (!checked) {
      Log.d(TAG, "maybeVibrate: Ignore - vibration intensity is off")
      return
    }

    // For example, turning the switch on while main vibration is on gives checked=true,
    // isEnabled=true and isChecked=false in the UI state, so the sample plays.
    val uiState = adapter.uiState.value

    if (!uiState.isEnabled) {
      // This case means the main setting is already on but the collector has not yet enabled the
      // switch.
      Log.d(TAG, "maybeVibrate: Ignore - main vibration setting is just toggling on")
      return
    }

    if (uiState.isChecked) {
      Log.d(TAG, "maybeVibrate: Ignore - isChecked already true")
      return
    }

    // The call passes the same usage value 50 used for the default intensity, and a 100 ms
    // duration as a whole number of milliseconds.
    vibrator.vibrateSample(
      scope,
      vibrationEffect,
      50,
      100.toDuration(DurationUnit.MILLISECONDS).inWholeMilliseconds,
    )
  }
}
