/*
 * Converts the parcel form of a sensor back into an ExternalSensorImpl by resolving each raw value
 * against known enum entries. The identifier kind and sensor type are mandatory, and an unknown
 * value for either throws. Unmatched data types, features and configuration entries are silently
 * dropped. Null lists act as empty, and results become sets, so duplicates collapse.
 */
@file:JvmName("ExternalSensorParcelableExtKt")

package com.google.android.gms.health.tracking.externalsensors.service.api

import com.google.android.clockwork.settings.ingestion.CrankConfig
import com.google.android.clockwork.settings.ingestion.DistanceConfig
import com.google.android.clockwork.settings.ingestion.ExternalSensorDataType
import com.google.android.clockwork.settings.ingestion.ExternalSensorFeature
import com.google.android.clockwork.settings.ingestion.ExternalSensorIdentifier.BluetoothAddress
import com.google.android.clockwork.settings.ingestion.ExternalSensorImpl
import com.google.android.clockwork.settings.ingestion.ExternalSensorType

fun ExternalSensorParcelable.toExternalSensor(): ExternalSensorImpl {
    val identifierType = identifier.type
    val externalSensorIdentifier = when (identifierType) {
        1 -> BluetoothAddress(identifier.macAddress)

        else -> throw IllegalArgumentException("Unknown identifier type: $identifierType")
    }
    val typeValue = typeValue
    // first throws NoSuchElementException when no ExternalSensorType has this value, so an
    // unrecognised type string fails the whole conversion.
    val externalSensorType = ExternalSensorType.entries.first { it.value == typeValue }
    val supportedDataTypesValueList = supportedDataTypesValueList ?: emptyList()
    // find returns null for an unknown string and mapNotNull drops it. For example, two copies of
    // one known value plus one unknown value give a set with a single entry.
    val supportedDataTypes = supportedDataTypesValueList.mapNotNull { valueString ->
        ExternalSensorDataType.entries.find { it.value == valueString }
    }.toSet()
    val supportedFeaturesValueList = supportedFeaturesValueList ?: emptyList()
    val supportedFeatures = supportedFeaturesValueList.mapNotNull { valueString ->
        ExternalSensorFeature.entries.find { it.value == valueString }
    }.toSet()
    val configValues = configValues ?: emptyList()
    val externalSensorConfiguration = configValues.mapNotNull { config ->
        val wheelCircumferenceMm = config.wheelCircumferenceMm
        val crankLengthHalfMm = config.crankLengthHalfMm
        // A kind 1 entry with circumference 2100 becomes DistanceConfig(2100). A kind 1 entry
        // whose circumference is null, or any kind 3 entry, yields null and is dropped.
        when {
            config.configType == 1 && wheelCircumferenceMm != null -> wheelCircumferenceMm
                .let { DistanceConfig(it) }

            config.configType == 2 && crankLengthHalfMm != null -> crankLengthHalfMm
                .let { CrankConfig(it) }

            else -> null
        }
    }.toSet()
    return ExternalSensorImpl(
        externalSensorIdentifier,
        name,
        externalSensorType,
        supportedDataTypes,
        supportedFeatures,
        externalSensorConfiguration,
    )
}
