package com.google.android.clockwork.settings.ingestion

/** Error enums for external sensor operations */
sealed class ExternalSensorError {
    /** Timeout happened during the operation. */
    data object Timeout : ExternalSensorError()

    /**
     * Wraps an exception not covered by the other cases; the field is var, so it can be replaced.
     */
    data class UnexpectedException(var exception: Exception) : ExternalSensorError()


    /** GATT operation failed with the given error code. */
    data class GattError(val gattErrorCode: Int) : ExternalSensorError()
}
