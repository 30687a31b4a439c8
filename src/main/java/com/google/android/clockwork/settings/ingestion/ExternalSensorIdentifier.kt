package com.google.android.clockwork.settings.ingestion

/** Used to identify a device as a unique entity. */
sealed class ExternalSensorIdentifier {

    /** Unique identifier of the device based on MAC address. */
    data class BluetoothAddress(
        val macAddress: String,
    ) : ExternalSensorIdentifier() {
        /**
         * Renders only the MAC address, not the data class form, so it can be printed or used as a
         * string key directly.
         */
        override fun toString(): String = macAddress
    }

    /** Unknown identifier. */
    data class UnknownIdentifier(val error: String = "Unknown Identifier") : ExternalSensorIdentifier()
}
