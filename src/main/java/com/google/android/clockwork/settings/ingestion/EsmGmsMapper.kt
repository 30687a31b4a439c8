/*
 * Converts sensor objects from the GMS connected-devices API into this package's own sensor,
 * connection-state, data-type and error types, and converts local save-config values back into GMS
 * form. Connection-state mapping calls the sensor mapper, and both use the data-type mapper. Data
 * types and sensor types are looked up by value in local enum entries, while unknown data types
 * and config classes are dropped rather than failing.
 */
package com.google.android.clockwork.settings.ingestion

import com.google.android.gms.health.tracking.connecteddevices.settings.CrankConfig as GmsCrankConfig
import com.google.android.gms.health.tracking.connecteddevices.settings.DistanceConfig as GmsDistanceConfig
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensor as GmsExternalSensor
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorConnectionState as GmsExternalSensorConnectionState
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorDataType as GmsExternalSensorDataType
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorError as GmsExternalSensorError
import com.google.android.gms.health.tracking.connecteddevices.settings.ExternalSensorSaveConfig as GmsExternalSensorSaveConfig
import java.util.Locale

/**
 * Any GMS state subclass not listed here becomes Disconnected with a null error.
 */
fun GmsExternalSensorConnectionState.toConnectionState(): ExternalSensorConnectionState {
    return when (this) {
        is GmsExternalSensorConnectionState.Connecting -> ExternalSensorConnectionState.Connecting
        is GmsExternalSensorConnectionState.Connectable -> ExternalSensorConnectionState.Connectable
        is GmsExternalSensorConnectionState.Connected -> {
            val neoSensor = externalSensor.toExternalSensor()
            // Session IDs are rekeyed to local data types, and GMS types with no local match
            // become null keys that the next step removes; if two GMS types map to one local type,
            // the later entry wins.
            val sessionIds = sessionIdsByDataType.mapKeys {
                it.key.toExternalSensorDataType()
            }.filterKeys { it != null }.mapKeys {
                // Cannot be null here because the preceding filterKeys removed null keys.
                it.key!!
            }
            ExternalSensorConnectionState.Connected(neoSensor, sessionIds)
        }
        is GmsExternalSensorConnectionState.Disconnected -> ExternalSensorConnectionState.Disconnected(error.toExternalSensorError())
        else -> ExternalSensorConnectionState.Disconnected(null)
    }
}

fun GmsExternalSensor.toExternalSensor(): ExternalSensorImpl {
    // A sensor whose identifier has no MAC address throws NullPointerException here.
    val address = ExternalSensorIdentifier.BluetoothAddress(identifier.macAddress!!)
    val name = this.name

    // An unmatched sensor type value falls back to UNKNOWN instead of failing.
    val type = ExternalSensorType.entries.find { it.value == this.type.value } ?: ExternalSensorType.UNKNOWN

    // Data types with no local counterpart are left out of the set.
    val supportedDataTypes = this.supportedDataTypes.mapNotNull { it.toExternalSensorDataType() }.toSet()

    // Every GMS feature must have a local counterpart; otherwise first() throws.
    val supportedFeatures = this.supportedFeatures.map {
        ExternalSensorFeature.entries.first { feature -> feature.value == it.value.lowercase(Locale.ROOT) }
    }.toSet()

    // Only distance and crank configs are carried over; any other config class is dropped.
    val configValues = this.configValues.mapNotNull {
        when (it) {
            is GmsDistanceConfig -> DistanceConfig(it.wheelCircumferenceMm)
            is GmsCrankConfig -> CrankConfig(it.crankLengthHalfMm)
            else -> null
        }
    }.toSet()

    return ExternalSensorImpl(address, name, type, supportedDataTypes, supportedFeatures, configValues)
}

fun GmsExternalSensorDataType.toExternalSensorDataType(): ExternalSensorDataType? {
    // Compares the lowercased GMS enum name with the local value, so a constant named FOO matches
    // a local value "foo"; returns null when nothing matches.
    return ExternalSensorDataType.entries.find { it.value == name.lowercase(Locale.ROOT) }
}

/**
 * The receiver is nullable, so a missing error or an unlisted error kind yields null.
 */
fun GmsExternalSensorError?.toExternalSensorError(): ExternalSensorError? {
    return when (this) {
        is GmsExternalSensorError.GattError -> ExternalSensorError.GattError(gattErrorCode)
        is GmsExternalSensorError.Timeout -> ExternalSensorError.Timeout
        is GmsExternalSensorError.UnexpectedException -> ExternalSensorError.UnexpectedException(exception)
        else -> null
    }
}

fun ExternalSensorSaveConfig.toGmsSaveConfig(): GmsExternalSensorSaveConfig {
    return when (this) {
        is ExternalSensorSaveConfig.WheelSize -> {
            GmsExternalSensorSaveConfig.WheelSize().apply {
                // The label reads from the local config, because plain this inside apply is the
                // new GMS object.
                this.wheelCircumferenceMm = this@toGmsSaveConfig.wheelCircumferenceMm
            }
        }

        is ExternalSensorSaveConfig.CrankLength -> {
            GmsExternalSensorSaveConfig.CrankLength().apply {
                this.crankLengthHalfMm = this@toGmsSaveConfig.crankLengthHalfMm
            }
        }
    }
}
