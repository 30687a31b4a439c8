/*
 * Takes a one-time snapshot of the optional wear modes from a ModeManager and exposes five of them
 * as Flows of whether each mode is active. Each observe function passes its mode, a fallback value
 * and an isActive accessor to the private observe helper. When the mode is absent, the helper
 * emits the fallback once. Otherwise it opens a channel flow for each collector that sends the
 * current state and then forwards the changes from the mode's own isActiveFlow.
 */
package com.google.android.wearable.pixel.settings.common

import com.google.wear.modes.AmbientMode
import com.google.wear.modes.BatterySaverMode
import com.google.wear.modes.BedtimeMode
import com.google.wear.modes.DoNotDisturbMode
import com.google.wear.modes.ModeManager
import com.google.wear.modes.TheaterMode
import com.google.wear.modes.TiltToWake
import com.google.wear.modes.TouchLockMode
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.flowOf

/** Holds the modes exposed by a [ModeManager]. */
data class ModeManagerWrapper(
    val ambientMode: AmbientMode?,
    val batterySaverMode: BatterySaverMode?,
    val bedtimeMode: BedtimeMode?,
    val doNotDisturbMode: DoNotDisturbMode?,
    val theaterMode: TheaterMode?,
    val tiltToWake: TiltToWake?,
    val touchLockMode: TouchLockMode?
) {

    /**
     * Reads each mode property from the ModeManager once, here, and keeps those values for the
     * life of this object.
     */
    constructor(modeManager: ModeManager) : this(
            ambientMode = modeManager.ambientMode,
            batterySaverMode = modeManager.batterySaverMode,
            bedtimeMode = modeManager.bedtimeMode,
            doNotDisturbMode = modeManager.doNotDisturbMode,
            theaterMode = modeManager.theaterMode,
            tiltToWake = modeManager.tiltToWake,
            touchLockMode = modeManager.touchLockMode
    )

    /** Whether each mode is active: the current value, then each change. A missing mode reads as the given default. */
    fun observeAmbientMode(): Flow<Boolean> = observe(ambientMode, true) { isActive() }
    fun observeBedtimeMode(): Flow<Boolean> = observe(bedtimeMode, false) { isActive() }
    fun observeTheaterMode(): Flow<Boolean> = observe(theaterMode, false) { isActive() }
    fun observeTiltToWake(): Flow<Boolean> = observe(tiltToWake, true) { isActive() }
    fun observeTouchLockMode(): Flow<Boolean> = observe(touchLockMode, false) { isActive() }

    /**
     * The mode must be one of the five types matched below; any other type falls through to the
     * TouchLockMode cast and throws ClassCastException.
     */
    private fun <M : Any> observe(mode: M?, default: Boolean, isActive: M.() -> Boolean): Flow<Boolean> =
        if (mode == null) {
            // Example: on a device without tilt-to-wake, observeTiltToWake emits true once and
            // completes.
            flowOf(default)
        } else {
            channelFlow {
                val executor = CoroutineScopeExecutor(this)
                val changes = when (mode) {
                    is AmbientMode -> mode.isActiveFlow(executor)
                    is BedtimeMode -> mode.isActiveFlow(executor)
                    is TheaterMode -> mode.isActiveFlow(executor)
                    is TiltToWake -> mode.isActiveFlow(executor)
                    else -> (mode as TouchLockMode).isActiveFlow(executor)
                }
                // The current state is sent before changes are collected, so a collector gets a
                // value at once even if the mode never changes.
                send(mode.isActive())
                changes.collect { send(it) }
            }
        }
}
