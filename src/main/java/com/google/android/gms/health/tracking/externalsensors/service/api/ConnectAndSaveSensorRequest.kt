/*
 * Carries one sensor identifier across a process boundary as a safe-parcelable request. Equality,
 * hash and string form all come from that one identifier. writeToParcel writes it as field 1
 * inside an object header, and CREATOR handles reading it back.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api

import android.app.appsearch.safeparcel.AbstractSafeParcelable
import android.app.appsearch.safeparcel.SafeParcelWriter
import android.app.appsearch.safeparcel.SafeParcelable
import android.os.Parcel
import android.os.Parcelable

@SafeParcelable.Class(creator = "ConnectAndSaveSensorRequestCreator")
public class ConnectAndSaveSensorRequest : AbstractSafeParcelable() {

    /**
     * lateinit: hashCode, toString and writeToParcel all read it, so each throws
     * UninitializedPropertyAccessException if called before it is set.
     */
    @SafeParcelable.Field(id = 1)
    lateinit var identifier: ExternalSensorIdentifierParcelable

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ConnectAndSaveSensorRequest) {
            return false
        }

        if (identifier != other.identifier) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        return identifier.hashCode()
    }

    override fun toString(): String {
        return "ConnectAndSaveSensorRequest(" +
            "identifier=$identifier" +
            ")"
    }

    /**
     * The position returned by beginObjectHeader must be passed to finishObjectHeader after every
     * field is written, so a reader can find where this object ends.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeParcelable(parcel, 1, identifier, flags, false)
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ConnectAndSaveSensorRequest> = ConnectAndSaveSensorRequestCreator() as Parcelable.Creator<ConnectAndSaveSensorRequest>
    }
}
