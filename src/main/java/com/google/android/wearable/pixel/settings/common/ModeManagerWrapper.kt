package com.google.android.wearable.pixel.settings.common

import com.google.wear.modes.AmbientMode
import com.google.wear.modes.BatterySaverMode
import com.google.wear.modes.BedtimeMode
import com.google.wear.modes.DoNotDisturbMode
import com.google.wear.modes.ModeManager
import com.google.wear.modes.TheaterMode
import com.google.wear.modes.TiltToWake
import com.google.wear.modes.TouchLockMode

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
     * Reads each mode from the manager once, when the wrapper is built. Later changes on the
     * manager do not reach this wrapper, and any field can be null if the manager returns null for
     * it.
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
}
