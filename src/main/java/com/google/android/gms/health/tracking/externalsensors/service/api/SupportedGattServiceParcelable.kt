/*
 * Pairs a service UUID string with the list of data-type strings it supports, written as
 * safe-parcel fields 1 and 2. Both fields are lateinit and non-null, so equals, hashCode, toString
 * and writeToParcel all need them set first. The list is compared in order.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api

import android.app.appsearch.safeparcel.AbstractSafeParcelable
import android.app.appsearch.safeparcel.SafeParcelWriter
import android.app.appsearch.safeparcel.SafeParcelable
import android.os.Parcel
import android.os.Parcelable

@SafeParcelable.Class(creator = "SupportedGattServiceParcelableCreator")
public class SupportedGattServiceParcelable : AbstractSafeParcelable() {

    @SafeParcelable.Field(id = 1)
    lateinit var serviceUuid: String

    /**
     * An empty list is a valid value, but an unset field throws on first read, and there is no
     * null case to fall back on.
     */
    @SafeParcelable.Field(id = 2)
    lateinit var supportedDataTypesValueList: List<String>

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is SupportedGattServiceParcelable) {
            return false
        }

        if (serviceUuid != other.serviceUuid) {
            return false
        }
        if (supportedDataTypesValueList != other.supportedDataTypesValueList) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = serviceUuid.hashCode()
        // List hashCode depends on element order, matching the ordered comparison in equals.
        result = 31 * result + supportedDataTypesValueList.hashCode()
        return result
    }

    override fun toString(): String {
        return "SupportedGattServiceParcelable(" +
            "serviceUuid=$serviceUuid, " +
            "supportedDataTypesValueList=$supportedDataTypesValueList" +
            ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeString(parcel, 1, serviceUuid, false)
        // The ids 1 and 2 must stay in step with the field annotations, since readers match fields
        // by these ids.
        SafeParcelWriter.writeStringList(parcel, 2, supportedDataTypesValueList, false)
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SupportedGattServiceParcelable> = SupportedGattServiceParcelableCreator() as Parcelable.Creator<SupportedGattServiceParcelable>
    }
}
