package com.google.android.clockwork.settings.ingestion

/** Settings an external sensor offers; [value] is the name the sensor service uses. */
enum class ExternalSensorFeature(val value: String) {
    WHEEL_SIZE("wheel_size"),
    CRANK_LENGTH("crank_length"),
    OFFSET_COMPENSATION("offset_compensation"),
}
