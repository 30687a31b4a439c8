package com.google.android.clockwork.settings.ingestion

/** Data an external sensor delivers; [value] is the name the sensor service uses. */
enum class ExternalSensorDataType(val value: String) {
    HEART_RATE("heart_rate"),
    SPEED("speed"),
    CADENCE("cadence"),
    DISTANCE("distance"),
    POWER("power"),
}
