package com.google.android.clockwork.settings.ingestion

/** A setting saved on an external sensor. */
sealed class ExternalSensorSaveConfig {
    /**
     * Equality and hash depend only on wheelCircumferenceMm, which is mutable. Changing it after
     * insertion into a hashed collection breaks lookup of that entry.
     */
    data class WheelSize(var wheelCircumferenceMm: Int = 0) : ExternalSensorSaveConfig()

    /** Equality and hash depend only on crankLengthHalfMm, which is mutable. */
    data class CrankLength(var crankLengthHalfMm: Int = 0) : ExternalSensorSaveConfig()
}
