/*
 * Describes a sensor by its identifier, name and type string, plus optional lists of data-type
 * strings, configuration entries and feature strings, written as safe-parcel fields 1 to 6. Types,
 * data types and features travel as string values. toExternalSensor resolves them to enum entries,
 * dropping unknown data types and features but failing on an unknown sensor type. Equality and
 * hash cover all six fields, and lists are compared element by element in order.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api

import android.app.appsearch.safeparcel.AbstractSafeParcelable
import android.app.appsearch.safeparcel.SafeParcelWriter
import android.app.appsearch.safeparcel.SafeParcelable
import android.os.Parcel
import android.os.Parcelable

@SafeParcelable.Class(creator = "ExternalSensorParcelableCreator")
public class ExternalSensorParcelable : AbstractSafeParcelable() {

    /**
     * The three lateinit fields are read by equals, hashCode, toString and writeToParcel, each of
     * which throws if any of them was never set.
     */
    @SafeParcelable.Field(id = 1)
    lateinit var identifier: ExternalSensorIdentifierParcelable

    @SafeParcelable.Field(id = 2)
    lateinit var name: String

    @SafeParcelable.Field(id = 3)
    lateinit var typeValue: String

    /**
     * A null list and an empty list are unequal here, though toExternalSensor treats both as
     * empty.
     */
    @SafeParcelable.Field(id = 4)
    @JvmField var supportedDataTypesValueList: List<String>? = null

    /**
     * Entries whose kind is neither 1 nor 2, or whose matching value is null, are dropped by
     * toExternalSensor.
     */
    @SafeParcelable.Field(id = 5)
    @JvmField var configValues: List<ExternalSensorConfigParcelable>? = null

    @SafeParcelable.Field(id = 6)
    @JvmField var supportedFeaturesValueList: List<String>? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ExternalSensorParcelable) {
            return false
        }

        if (identifier != other.identifier) {
            return false
        }
        if (name != other.name) {
            return false
        }
        if (typeValue != other.typeValue) {
            return false
        }
        // List equality is ordered, so the same data types in a different order make two sensors
        // unequal, even though toExternalSensor turns both into equal sets.
        if (supportedDataTypesValueList != other.supportedDataTypesValueList) {
            return false
        }
        if (configValues != other.configValues) {
            return false
        }
        if (supportedFeaturesValueList != other.supportedFeaturesValueList) {
            return false
        }

        return true
    }

    override fun hashCode(): Int {
        var result = identifier.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + typeValue.hashCode()
        result = 31 * result + (supportedDataTypesValueList?.hashCode() ?: 0)
        result = 31 * result + (configValues?.hashCode() ?: 0)
        result = 31 * result + (supportedFeaturesValueList?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ExternalSensorParcelable(" +
            "identifier=$identifier, " +
            "name=$name, " +
            "typeValue=$typeValue, " +
            "supportedDataTypesValueList=$supportedDataTypesValueList, " +
            "configValues=$configValues, " +
            "supportedFeaturesValueList=$supportedFeaturesValueList" +
            ")"
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        val beginObjectHeader = SafeParcelWriter.beginObjectHeader(parcel)
        SafeParcelWriter.writeParcelable(parcel, 1, identifier, flags, false)
        SafeParcelWriter.writeString(parcel, 2, name, false)
        SafeParcelWriter.writeString(parcel, 3, typeValue, false)
        SafeParcelWriter.writeStringList(parcel, 4, supportedDataTypesValueList, false)
        // writeTypedList writes each configuration through its own writeToParcel, and with false a
        // null list is skipped instead of written.
        SafeParcelWriter.writeTypedList(parcel, 5, configValues, false)
        SafeParcelWriter.writeStringList(parcel, 6, supportedFeaturesValueList, false)
        SafeParcelWriter.finishObjectHeader(parcel, beginObjectHeader)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ExternalSensorParcelable> = ExternalSensorParcelableCreator() as Parcelable.Creator<ExternalSensorParcelable>
    }
}
