/*
 * Builds the adaptive brightness switch on top of the system brightness-mode setting. create gives
 * a new preference an IntSetting and then takes one of two paths. With no light sensor it hides
 * the switch; otherwise it launches a coroutine in the context's scope that copies each observed
 * mode into the checked state. Toggling the switch writes 1 or 0 back to the same setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display.brightness

import android.hardware.Sensor
import android.hardware.SensorManager
import android.provider.Settings.System.SCREEN_BRIGHTNESS_MODE_AUTOMATIC
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import kotlinx.coroutines.launch

class AdaptiveBrightnessPreference : SwitchButtonPreference() {

    /**
     * Assigned only inside create, so an instance built any other way throws on its first toggle.
     */
    private lateinit var brightnessModeSetting: IntSetting

    override fun onCheckChanged(checked: Boolean) {
        // 1 is SCREEN_BRIGHTNESS_MODE_AUTOMATIC and 0 is manual mode in Android's settings, which
        // matches the comparison the observer makes.
        brightnessModeSetting.value = if (checked) 1 else 0
    }

    override val key: String get() = PrefKeys.AUTOMATIC_BRIGHTNESS.key

    /**
     * A getter, so each read builds a new state; only the title is set and every other field keeps
     * its default.
     */
    override val initialState get() =
        SwitchButtonItemAdapter.SwitchButtonUiState(title = FromResource(R.string.pref_adaptive_brightness, emptyList()))

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val coroutineScope = context.coroutineScope
            val contentResolver = context.application.contentResolver
            // The `!!` throws here if the platform returns no sensor service.
            val sensorManager = context.application.getSystemService(SensorManager::class.java)!!

            return AdaptiveBrightnessPreference().apply {
                brightnessModeSetting = contentResolver.getSettings().system
                    .int_(SCREEN_BRIGHTNESS_MODE_AUTOMATIC, "screen_brightness_mode")

                // Without a light sensor the preference is hidden.
                if (sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) == null) {
                    // This branch never subscribes, so isChecked keeps its initial value and later
                    // setting changes are not reflected.
                    adapter.emitUiState { it.copy(isVisible = false) }
                } else {
                    coroutineScope.launch {
                        // collect suspends for as long as the scope lives and stops when the scope
                        // is cancelled.
                        brightnessModeSetting.observe().collect { mode ->
                            adapter.emitUiState {
                                // Any value other than automatic, for example 0 (manual), shows
                                // the switch as off.
                                it.copy(isChecked = mode.toInt() == SCREEN_BRIGHTNESS_MODE_AUTOMATIC)
                            }
                        }
                    }
                }
            }
        }
    }
}
