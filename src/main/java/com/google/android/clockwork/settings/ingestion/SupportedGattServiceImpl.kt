/*
 * Value pairing a GATT service UUID with the data types it supports.
 */
package com.google.android.clockwork.settings.ingestion

data class SupportedGattServiceImpl(
    override val serviceUuid: String,
    override val supportedDataTypes: List<ExternalSensorDataType>,
) : SupportedGattService
