/*
 * Reports a connection state as an integer kind together with an optional sensor description and
 * an optional error. Each nested object is written as its own safe-parcel field. Equality and hash
 * delegate to the nested objects' own equals and hashCode, so two states match only when stateType
 * matches and each nested value matches or both are null.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api

import android.app.appsearch.safeparcel.AbstractSafeParcelable
import android.app.appsearch.safeparcel.SafeParcelWriter
import android.app.appsearch.safeparcel.SafeParcelable
import android.os.Parcel
import android.os.Parcelable

@SafeParcelable.Class(creator = "ExternalSensorConnectionStateParcelableCreator")
public class ExternalSensorConnectionStateParcelable : AbstractSafeParcelable() {

    @SafeParcelable.Field(id = 1)
    @JvmField var stateType: Int = 0

    @SafeParcelable.Field(id = 2)
    @JvmField var sensor: ExternalSensorParcelable? = null

    @SafeParcelable.Field(id = 3)
    @JvmField var error: ExternalSensorErrorParcelable? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExternalSensorConnectionStateParcelable) {
            return false
        }

        if (stateType != other.stateType) {
            return false
        }
        if (sensor != other.sensor) {
            return false
        }
        if (error != other.error) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        // Fields are combined in declaration order with multiplier 31. For example, stateType 2
        // with both nested values null gives (2*31+0)*31+0 = 1922.
        var result = Integer.hashCode(stateType)
        result = 31 * result + (sensor?.hashCode() ?: 0)
        result = 31 * result + (error?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExternalSensorConnectionStateParcelable(" +
            "stateType=$stateType, " +
            "sensor=$sensor, " +
            "error=$error" +
            ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, stateType)
        // Each nested object is written through its own writeToParcel with the same flags. With
        // false, a null sensor or error is omitted instead of written, so the reader keeps that
        // field null.
        SafeParcelWriter.writeParcelable(parcel, 2, sensor, flags, false)
        SafeParcelWriter.writeParcelable(parcel, 3, error, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSensorConnectionStateParcelable> =
            ExternalSensorConnectionStateParcelableCreator() as Parcelable.Creator<ExternalSensorConnectionStateParcelable>
    }
}
