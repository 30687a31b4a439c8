/*
 * Builds a switch item that turns on muting while the watch is off the wrist, shown only when the
 * device has a wake-up low-latency off-body sensor. The companion factory checks for the sensor,
 * sets the key, initial UI state and caption, and binds a global int-backed boolean setting. It
 * then launches a coroutine that copies each observed setting value into the adapter's UI state. A
 * tap reaches onCheckChanged, which only writes the setting, so the displayed checked state
 * follows the collector rather than the tap.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration

import android.hardware.Sensor
import android.hardware.SensorManager
import android.util.Log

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

class SilenceWhenNotWornSwitchPreference : SwitchButtonPreference() {
  override lateinit var key: String
  override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
  override lateinit var captionFactory: CaptionItemAdapter.Factory
  lateinit var muteWhenOffBodyEnabledSetting: IntBackedBooleanSetting

  override fun onCheckChanged(isChecked: Boolean) {
    muteWhenOffBodyEnabledSetting.value = isChecked
  }

  companion object : PreferenceFactory {
    override fun create(context: PreferenceContext): ItemPreference {
      // Check if device has low latency off body sensor
      val hasLowLatencyOffBodySensor = context.application
        .getSystemService(SensorManager::class.java)!!
        .getDefaultSensor(Sensor.TYPE_LOW_LATENCY_OFFBODY_DETECT, true) != null

      val scope = context.coroutineScope
      val contentResolver = context.application.contentResolver
      return SilenceWhenNotWornSwitchPreference().apply {
        key = PrefKeys.SILENCE_WHEN_NOT_WORN_PREFERENCE.key
        initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
          isVisible = hasLowLatencyOffBodySensor,
          title = StringResourceProvider.FromResource(R.string.pref_silenceWhenNotWorn),
        )
        // The item is still created when the sensor is missing, only with isVisible false, so this
        // log is purely diagnostic.
        if (!hasLowLatencyOffBodySensor) {
          Log.d("SilenceWhenNotWornSwitchPreference", "Preference is not visible: Low Latency Off Body Sensor not available.")
        }
        captionFactory = CaptionItemAdapter.createFactory(
          textDisplay = StringResourceProvider.FromResource(R.string.pref_silenceWhenNotWorn_description)
        )
        // The value is stored as an int in Settings.Global, and false is used when it is unset.
        muteWhenOffBodyEnabledSetting = contentResolver.getSettings().global.intBackedBoolean(
          "obtain_mute_when_off_body",
          false,
        )
        // The collector runs for the lifetime of context.coroutineScope, and each value replaces
        // only isChecked, keeping visibility and title from initialState.
        scope.launch {
          muteWhenOffBodyEnabledSetting.observe().collect { isChecked ->
            adapter.emitUiState { it.copy(isChecked = isChecked) }
          }
        }
      }
    }
  }
}
