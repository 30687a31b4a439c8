/*
 * Decodes an ExternalSensorIdentifierParcelable holding an int type from field 1 and a required
 * macAddress string from field 2. Other field ids are skipped by their size.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.app.appsearch.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;

public final class ExternalSensorIdentifierParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // type falls back to 0 when field 1 is missing; nothing checks for its presence.
        int type = 0;
        String macAddress = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                type = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                macAddress = SafeParcelReader.createString(parcel, readHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Field 2 is required: a parcel without it makes getClass throw NullPointerException here,
        // before the object is created.
        macAddress.getClass();
        ExternalSensorIdentifierParcelable externalSensorIdentifierParcelable = new ExternalSensorIdentifierParcelable();
        externalSensorIdentifierParcelable.type = type;
        externalSensorIdentifierParcelable.macAddress = macAddress;
        // The fence orders the two field stores before later stores.
        VarHandle.storeStoreFence();
        return externalSensorIdentifierParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ExternalSensorIdentifierParcelable[size];
    }
}
