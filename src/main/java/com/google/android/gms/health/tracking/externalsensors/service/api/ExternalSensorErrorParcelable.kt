/*
 * Describes a failure as an integer error kind, an integer GATT error code and an optional
 * exception message, written as safe-parcel fields 1, 2 and 3. Both integers default to 0 and are
 * always written, while the message may be absent. Equality and hash use all three fields.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api

import android.app.appsearch.safeparcel.AbstractSafeParcelable
import android.app.appsearch.safeparcel.SafeParcelWriter
import android.app.appsearch.safeparcel.SafeParcelable
import android.os.Parcel
import android.os.Parcelable

@SafeParcelable.Class(creator = "ExternalSensorErrorParcelableCreator")
public class ExternalSensorErrorParcelable : AbstractSafeParcelable() {

    @SafeParcelable.Field(id = 1)
    @JvmField var type: Int = 0

    @SafeParcelable.Field(id = 2)
    @JvmField var gattErrorCode: Int = 0

    @SafeParcelable.Field(id = 3)
    @JvmField var exceptionMessage: String? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExternalSensorErrorParcelable) {
            return false
        }

        if (type != other.type) {
            return false
        }
        if (gattErrorCode != other.gattErrorCode) {
            return false
        }
        if (exceptionMessage != other.exceptionMessage) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = Integer.hashCode(type)
        // For example, type 1, gattErrorCode 133 and no message give (1*31+133)*31+0 = 5084.
        result = 31 * result + Integer.hashCode(gattErrorCode)
        result = 31 * result + (exceptionMessage?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExternalSensorErrorParcelable(" +
            "type=$type, " +
            "gattErrorCode=$gattErrorCode, " +
            "exceptionMessage=$exceptionMessage" +
            ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeInt(parcel, 1, type)
        SafeParcelWriter.writeInt(parcel, 2, gattErrorCode)
        // The message is nullable, and with false a null message is skipped on write, leaving the
        // reader's field null.
        SafeParcelWriter.writeString(parcel, 3, exceptionMessage, false)
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSensorErrorParcelable> = ExternalSensorErrorParcelableCreator() as Parcelable.Creator<ExternalSensorErrorParcelable>
    }
}
