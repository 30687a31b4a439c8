/*
 * Rebuilds a ConnectAndSaveSensorRequest from a SafeParcel-encoded Parcel. It walks the field
 * headers up to the object's end, keeps field 1 as the sensor identifier and skips any other field
 * id by its size.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.app.appsearch.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

public final class ConnectAndSaveSensorRequestCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ExternalSensorIdentifierParcelable externalSensorIdentifierParcelable = null;
        // validateObjectHeader returns the end offset of this object, so the loop stops there; if
        // field 1 appears twice, the last copy wins.
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            if (SafeParcelReader.getFieldId(readHeader) != 1) {
                SafeParcelReader.skipUnknownField(parcel, readHeader);
            } else {
                externalSensorIdentifierParcelable = (ExternalSensorIdentifierParcelable) SafeParcelReader.createParcelable(parcel, readHeader, ExternalSensorIdentifierParcelable.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        // Field 1 is required: getClass on a null reference throws NullPointerException before any
        // request is built.
        externalSensorIdentifierParcelable.getClass();
        ConnectAndSaveSensorRequest connectAndSaveSensorRequest = new ConnectAndSaveSensorRequest();
        connectAndSaveSensorRequest.identifier = externalSensorIdentifierParcelable;
        return connectAndSaveSensorRequest;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ConnectAndSaveSensorRequest[size];
    }
}
