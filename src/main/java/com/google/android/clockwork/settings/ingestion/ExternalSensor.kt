package com.google.android.clockwork.settings.ingestion

/**
 * The config lookups below return the first entry of the matching class in configValues iteration
 * order.
 */
interface ExternalSensor {
    val configValues: Set<*>

    val identifier: ExternalSensorIdentifier

    val name: String

    val supportedDataTypes: Set<*>

    val supportedFeatures: Set<*>

    val type: ExternalSensorType

    /**
     * Returns the first DistanceConfig's wheelCircumferenceMm. Returns null when the set holds no
     * DistanceConfig.
     */
    val wheelCircumferenceMm: Int?
        get() = configValues.filterIsInstance<DistanceConfig>().firstOrNull()?.wheelCircumferenceMm

    /**
     * Does the same search for CrankConfig and returns null when none is present.
     */
    val crankLengthHalfMm: Int?
        get() = configValues.filterIsInstance<CrankConfig>().firstOrNull()?.crankLengthHalfMm
}
