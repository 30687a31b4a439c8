/*
 * Builds the rotate-to-wake switch on top of the global "rsb_wake_enabled" boolean setting. The
 * switch is shown only when some input device reports a rotary encoder. On such devices create
 * combines the bedtime mode, theater mode and setting flows into one state. While either mode is
 * active, that state disables the switch, shows it as off and names the mode in the summary.
 * Toggling the switch writes the boolean straight to the setting.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures

import android.hardware.input.InputManager
import android.view.InputDevice
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.FromResource
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
import com.google.android.clockwork.settings.v2.viewmodel.common.IntBackedBooleanSetting
import com.google.android.clockwork.settings.v2.viewmodel.common.getSettings
import com.google.android.clockwork.settings.v2.viewmodel.flows.directExecutor
import com.google.android.clockwork.settings.v2.viewmodel.flows.isActiveFlow
import com.google.android.clockwork.settings.v2.viewmodel.util.ModeProvider
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

class RotateToWakePreference : SwitchButtonPreference() {
    /**
     * Assigned in create, before the collector that reads it is launched.
     */
    private lateinit var rsbWakeEnabledSetting: IntBackedBooleanSetting

    /**
     * Declared lateinit, so it must be set before the adapter reads it; create assigns it first
     * inside apply.
     */
    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState

    override fun onCheckChanged(checked: Boolean) {
        rsbWakeEnabledSetting.value = checked
    }

    override val key: String get() = PrefKeys.ROTARY_WAKE.key

    companion object : PreferenceFactory {
        /**
         * Returns true at the first device whose source bitmask includes the rotary encoder bit.
         * It returns false when there are no devices or none of them has that bit.
         */
        fun isSupported(inputManager: InputManager): Boolean {
            for (deviceId in inputManager.inputDeviceIds) {
                // getInputDevice returns null for an id that no longer exists, and such ids are
                // skipped.
                val inputDevice: InputDevice? = inputManager.getInputDevice(deviceId)
                // Sources form a bitmask, so a device that also reports other sources still
                // matches.
                if (inputDevice != null && (inputDevice.sources and InputDevice.SOURCE_ROTARY_ENCODER) != 0) {
                    return true
                }
            }
            return false
        }

        override fun create(context: PreferenceContext): ItemPreference {
            val coroutineScope = context.coroutineScope
            val contentResolver = context.application.contentResolver
            val bedtimeMode = ModeProvider.getBedtimeMode(context.application)
            val theaterMode = ModeProvider.getTheaterMode(context.application)
            // The `!!` throws if the input service is unavailable.
            val inputManager = context.application.getSystemService(InputManager::class.java)!!

            return RotateToWakePreference().apply {
                initialState = SwitchButtonItemAdapter.SwitchButtonUiState(
                    title = FromResource(R.string.pref_rotaryWake, emptyList()),
                    isVisible = isSupported(inputManager),
                )
                rsbWakeEnabledSetting = contentResolver.getSettings().global
                    .intBackedBoolean("rsb_wake_enabled", false)
                // On unsupported hardware the switch stays hidden and nothing is observed.
                if (isSupported(inputManager)) {
                    coroutineScope.launch {
                        // combine emits only after all three flows have produced a value. After
                        // that it emits again whenever any one of them changes.
                        combine(
                            bedtimeMode.isActiveFlow(directExecutor),
                            theaterMode.isActiveFlow(directExecutor),
                            rsbWakeEnabledSetting.observe(),
                            ::Triple
                        ).collect { (bedtime, theater, rotary) ->
                            // Bedtime and theater mode disable the switch and explain why.
                            val enabled = !theater && !bedtime
                            // Only the displayed value is forced off; the stored setting is left
                            // unchanged. Example: rotary=true and theater=true give enabled=false
                            // and checked=false.
                            val checked = rotary && enabled
                            // When bedtime and theater mode are both active, the bedtime message
                            // wins.
                            val titleOverride = when {
                                bedtime -> FromResource(R.string.pref_bedtimeModeOnSummary, emptyList())
                                theater -> FromResource(R.string.pref_theaterModeOnSummary, emptyList())
                                else -> null
                            }
                            // When neither mode is active, the summary is reset to null, which
                            // clears any earlier message.
                            adapter.emitUiState {
                                it.copy(
                                    isEnabled = enabled,
                                    isChecked = checked,
                                    summary = titleOverride,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}
