package com.google.android.clockwork.settings.ingestion

/**
 * The four states of an external sensor connection; only Connected holds the sensor and its
 * session ids per data type.
 */
sealed class ExternalSensorConnectionState {
    /** Enabling or Disabling the external sensor */
    data object Connecting : ExternalSensorConnectionState()

    /** External sensor is ready for use */
    data class Connected(
        val externalSensor: ExternalSensorImpl,
        val sessionIdsByDataType: Map<*, *>
    ) : ExternalSensorConnectionState()

    /** External sensor not in use */
    data class Disconnected(
        val error: ExternalSensorError? = null,
    ) : ExternalSensorConnectionState()

    /** External sensor is ready to be connected for use */
    data object Connectable : ExternalSensorConnectionState()

    companion object
}
