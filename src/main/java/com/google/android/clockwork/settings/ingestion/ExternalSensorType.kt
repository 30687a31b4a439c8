package com.google.android.clockwork.settings.ingestion

/** Kind of external sensor; [value] is the name the sensor service uses. */
enum class ExternalSensorType(val value: String) {
    UNKNOWN("unknown"),
    HEART_RATE_MONITOR("heart_rate_monitor"),
    CYCLING_SPEED_AND_CADENCE("cycling_speed_and_cadence"),
    CYCLING_POWER("cycling_power"),
    RUNNING_SPEED_AND_CADENCE("running_speed_and_cadence"),
}
