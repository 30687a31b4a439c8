/*
 * Decodes an ExternalSensorParcelable by reading six field ids in a switch. They hold a nested
 * identifier, the name, typeValue, a string list of supported data types, a typed list of
 * ExternalSensorConfigParcelable entries and a string list of supported features. The nested
 * identifier and each config entry are decoded by their types' CREATOR objects. After the end
 * check, the identifier, name and typeValue are required, while the three lists may stay null.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.app.appsearch.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class ExternalSensorParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ExternalSensorIdentifierParcelable externalSensorIdentifierParcelable = null;
        String name = null;
        String typeValue = null;
        ArrayList<String> supportedDataTypes = null;
        // createTypedList fills this raw ArrayList with one ExternalSensorConfigParcelable per
        // element, each decoded through that type's CREATOR.
        ArrayList configValues = null;
        ArrayList<String> supportedFeatures = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            // Each case reassigns its variable, so a repeated id keeps only the last value; ids
            // outside 1 to 6 fall to default and are skipped by their size.
            switch (SafeParcelReader.getFieldId(readHeader)) {
                case 1:
                    externalSensorIdentifierParcelable = (ExternalSensorIdentifierParcelable) SafeParcelReader.createParcelable(parcel, readHeader, ExternalSensorIdentifierParcelable.CREATOR);
                    break;
                case 2:
                    name = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 3:
                    typeValue = SafeParcelReader.createString(parcel, readHeader);
                    break;
                case 4:
                    supportedDataTypes = SafeParcelReader.createStringList(parcel, readHeader);
                    break;
                case 5:
                    configValues = SafeParcelReader.createTypedList(parcel, readHeader, ExternalSensorConfigParcelable.CREATOR);
                    break;
                case 6:
                    supportedFeatures = SafeParcelReader.createStringList(parcel, readHeader);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // These three getClass calls throw NullPointerException if field 1, 2 or 3 was never read,
        // so a sensor is only built with identifier, name and typeValue set.
        externalSensorIdentifierParcelable.getClass();
        name.getClass();
        typeValue.getClass();
        ExternalSensorParcelable externalSensorParcelable = new ExternalSensorParcelable();
        externalSensorParcelable.identifier = externalSensorIdentifierParcelable;
        externalSensorParcelable.name = name;
        externalSensorParcelable.typeValue = typeValue;
        // The lists from fields 4, 5 and 6 are stored as read and are null when absent.
        externalSensorParcelable.supportedDataTypesValueList = supportedDataTypes;
        externalSensorParcelable.configValues = configValues;
        externalSensorParcelable.supportedFeaturesValueList = supportedFeatures;
        VarHandle.storeStoreFence();
        return externalSensorParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ExternalSensorParcelable[size];
    }
}
