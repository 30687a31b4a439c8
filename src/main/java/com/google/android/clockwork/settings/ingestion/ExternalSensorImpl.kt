/*
 * Holds one external sensor's identifier, name, type and its sets of supported data types,
 * features and config values.
 */
package com.google.android.clockwork.settings.ingestion

data class ExternalSensorImpl(
    override val identifier: ExternalSensorIdentifier,
    override val name: String,
    override val type: ExternalSensorType,
    override val supportedDataTypes: Set<*>,
    override val supportedFeatures: Set<*>,
    override val configValues: Set<*>
) : ExternalSensor
