// Stand-in for the Play services health-tracking connected-devices settings types
// (com.google.android.gms.health.tracking.connecteddevices.settings, not served on Maven Central).
package com.google.android.gms.health.tracking.connecteddevices.settings

sealed class ExternalSensorIdentifier(val macAddress: String?) {
    data class BluetoothAddress(val address: String) : ExternalSensorIdentifier(address)
}

enum class ExternalSensorType(val value: String) { UNKNOWN("unknown") }

enum class ExternalSensorDataType(val value: String) { UNKNOWN("unknown") }

enum class ExternalSensorFeature(val value: String) {
    WHEEL_SIZE("wheel_size"),
    CRANK_LENGTH("crank_length"),
    OFFSET_COMPENSATION("offset_compensation"),
}

class DistanceConfig(val wheelCircumferenceMm: Int)

class CrankConfig(val crankLengthHalfMm: Int)

class ExternalSensor(
    val identifier: ExternalSensorIdentifier,
    val name: String,
    val type: ExternalSensorType,
    val supportedDataTypes: Set<ExternalSensorDataType>,
    val supportedFeatures: Set<ExternalSensorFeature>,
    val configValues: Set<Any>,
)

sealed class ExternalSensorError {
    class GattError(val gattErrorCode: Int) : ExternalSensorError()
    object Timeout : ExternalSensorError()
    class UnexpectedException(val exception: Exception) : ExternalSensorError()
}

sealed class ExternalSensorConnectionState {
    object Connecting : ExternalSensorConnectionState()
    object Connectable : ExternalSensorConnectionState()
    class Connected(
        val externalSensor: ExternalSensor,
        val sessionIdsByDataType: Map<ExternalSensorDataType, String>,
    ) : ExternalSensorConnectionState()
    class Disconnected(val error: ExternalSensorError?) : ExternalSensorConnectionState()
}

sealed class ExternalSensorSaveConfig {
    class WheelSize : ExternalSensorSaveConfig() { var wheelCircumferenceMm: Int = 0 }
    class CrankLength : ExternalSensorSaveConfig() { var crankLengthHalfMm: Int = 0 }
}
