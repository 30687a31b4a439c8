package com.google.android.clockwork.settings.ingestion

interface SupportedGattService {
    /**
     * Returns the UUID as a String. No format is enforced here.
     */
    val serviceUuid: String

    /** The data the sensor service reads from this service. */
    val supportedDataTypes: List<ExternalSensorDataType>
}
