/*
 * Builds the vibration on/off switch bound to the system int-backed boolean "vibrate_on", which is
 * true when unset. The factory stores the scope and vibrator on the preference, composes a single
 * full-strength tick, binds the setting and launches a collector that copies each setting value
 * into the switch UI state. Turning the switch on plays the tick as a sample before writing the
 * setting, while turning it off writes without vibrating. The lateinit fields are set only in
 * create, so an instance built any other way throws UninitializedPropertyAccessException on the
 * first toggle.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration

import android.os.VibrationEffect
import android.os.Vibrator

import kotlinx.coroutines.CoroutineScope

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
import com.google.android.clockwork.settings.v2.viewmodel.extension.vibrateSample

import kotlinx.coroutines.launch

class VibrationSwitchPreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
  lateinit var vibrateOnSetting: IntBackedBooleanSetting
  lateinit var scope: CoroutineScope
  lateinit var vibrator: Vibrator
  lateinit var mainVibrationEffect: VibrationEffect

  override fun onCheckChanged(isChecked: Boolean) {
    // The sample plays only when switching on, and it starts before the setting is written.
    if (isChecked) {
      // The vibration sample receives the same coroutine scope that hosts the settings observer.
      vibrator.vibrateSample(
        scope,
        mainVibrationEffect,
        18,
        0L,
      )
    }
    vibrateOnSetting.value = isChecked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      val scope = context.coroutineScope
      val contentResolver = context.application.contentResolver
      // The `!!` throws if the Vibrator system service is unavailable.
      val vibrator = context.application.getSystemService(Vibrator::class.java)!!
      return VibrationSwitchPreference().apply {
        this.scope = scope
        this.vibrator = vibrator
        key = PrefKeys.VIBRATION_SWITCH.key
        initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
          title = StringResourceProvider.FromResource(R.string.pref_vibrationEnabled),
        )

        // This is one PRIMITIVE_TICK at scale 1.0f with a 0 ms delay, composed once per preference
        // and reused for every sample.
        val compositionEffect = VibrationEffect.startComposition()
          .addPrimitive(VibrationEffect.Composition.PRIMITIVE_TICK, 1.0f, 0)
          .compose()

        mainVibrationEffect = compositionEffect

        // The value is stored in Settings.System, and true is used when it is unset.
        vibrateOnSetting = contentResolver.getSettings().system.intBackedBoolean(
          "vibrate_on",
          true,
        )
        // Each collected value replaces only isChecked, keeping the title from initialState.
        scope.launch {
          vibrateOnSetting.observe().collect { isChecked ->
            adapter.emitUiState { it.copy(isChecked = isChecked) }
          }
        }
      }
    }
  }
}
