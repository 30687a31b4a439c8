/*
 * Holds one sensor configuration entry: an integer kind plus two optional millimetre values,
 * written as safe-parcel fields 1 to 3. In toExternalSensor, kind 1 reads wheelCircumferenceMm and
 * kind 2 reads crankLengthHalfMm, so for a given kind only one of the two nullable values is used.
 * equals and hashCode compare all three fields, nulls included.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api

import android.app.appsearch.safeparcel.AbstractSafeParcelable
import android.app.appsearch.safeparcel.SafeParcelWriter
import android.app.appsearch.safeparcel.SafeParcelable
import android.os.Parcel
import android.os.Parcelable

@SafeParcelable.Class(creator = "ExternalSensorConfigParcelableCreator")
public class ExternalSensorConfigParcelable : AbstractSafeParcelable() {

    @SafeParcelable.Field(id = 1)
    @JvmField var configType: Int = 0

    @SafeParcelable.Field(id = 2)
    @JvmField var crankLengthHalfMm: Int? = null

    @SafeParcelable.Field(id = 3)
    @JvmField var wheelCircumferenceMm: Int? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExternalSensorConfigParcelable) {
            return false
        }

        if (configType != other.configType) {
            return false
        }
        if (crankLengthHalfMm != other.crankLengthHalfMm) {
            return false
        }
        if (wheelCircumferenceMm != other.wheelCircumferenceMm) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = Integer.hashCode(configType)
        // A null value adds 0, the same as an Integer holding 0, so these collide in the hash
        // while equals still tells them apart. For example, kind 1, crank null and wheel 2100 give
        // (1*31+0)*31+2100 = 3061.
        result = 31 * result + (crankLengthHalfMm?.hashCode() ?: 0)
        result = 31 * result + (wheelCircumferenceMm?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExternalSensorConfigParcelable(" +
            "configType=$configType, " +
            "crankLengthHalfMm=$crankLengthHalfMm, " +
            "wheelCircumferenceMm=$wheelCircumferenceMm" +
            ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, configType)
        // With false as the last argument, a null value writes nothing for this id, so the reader
        // leaves the field at its null default rather than 0.
        SafeParcelWriter.writeIntegerObject(parcel, 2, crankLengthHalfMm, false)
        SafeParcelWriter.writeIntegerObject(parcel, 3, wheelCircumferenceMm, false)
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSensorConfigParcelable> = ExternalSensorConfigParcelableCreator() as Parcelable.Creator<ExternalSensorConfigParcelable>
    }
}
