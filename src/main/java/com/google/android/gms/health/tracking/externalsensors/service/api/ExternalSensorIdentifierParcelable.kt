/*
 * Identifies a sensor by an integer kind and an address string, written as safe-parcel fields 1
 * and 2. toExternalSensor accepts only kind 1, which it maps to a Bluetooth address built from
 * macAddress, and throws for any other kind.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api

import android.app.appsearch.safeparcel.AbstractSafeParcelable
import android.app.appsearch.safeparcel.SafeParcelWriter
import android.app.appsearch.safeparcel.SafeParcelable
import android.os.Parcel
import android.os.Parcelable

@SafeParcelable.Class(creator = "ExternalSensorIdentifierParcelableCreator")
public class ExternalSensorIdentifierParcelable : AbstractSafeParcelable() {

    @SafeParcelable.Field(id = 1)
    @JvmField var type: Int = 0

    /**
     * lateinit and non-null: hashCode, toString and writeToParcel throw if it was never set, so
     * field 2 must be filled before any of them is used.
     */
    @SafeParcelable.Field(id = 2)
    lateinit var macAddress: String

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExternalSensorIdentifierParcelable) {
            return false
        }

        if (type != other.type) {
            return false
        }
        if (macAddress != other.macAddress) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // ConnectAndSaveSensorRequest and ExternalSensorParcelable hash and compare through this
        // method and equals. Two identifiers count as equal only when both type and address match.
        var result = Integer.hashCode(type)
        result = 31 * result + macAddress.hashCode()
        return result
    }

    override fun toString(): String {
        return "ExternalSensorIdentifierParcelable(type=$type, macAddress=$macAddress)"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, type)
        SafeParcelWriter.writeString(parcel, 2, macAddress, false)
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSensorIdentifierParcelable> =
            ExternalSensorIdentifierParcelableCreator() as Parcelable.Creator<ExternalSensorIdentifierParcelable>
    }
}
