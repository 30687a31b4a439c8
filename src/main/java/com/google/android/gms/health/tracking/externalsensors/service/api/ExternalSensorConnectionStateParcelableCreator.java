/*
 * Decodes an ExternalSensorConnectionStateParcelable. Field 1 is the int stateType, field 2 a
 * nested ExternalSensorParcelable and field 3 a nested ExternalSensorErrorParcelable, each nested
 * object decoded by that type's CREATOR. Unknown ids are skipped and no field is checked for
 * presence, so a state may carry a sensor, an error, both or neither.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.app.appsearch.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;

public final class ExternalSensorConnectionStateParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // stateType defaults to 0, and the two nested objects default to null when their fields
        // are missing from the parcel.
        int stateType = 0;
        ExternalSensorParcelable externalSensorParcelable = null;
        ExternalSensorErrorParcelable externalSensorErrorParcelable = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                stateType = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    // Each branch just reassigns its variable, so a repeated field id replaces the
                    // earlier value.
                    externalSensorErrorParcelable = (ExternalSensorErrorParcelable) SafeParcelReader.createParcelable(parcel, readHeader, ExternalSensorErrorParcelable.CREATOR);
                }
            } else {
                externalSensorParcelable = (ExternalSensorParcelable) SafeParcelReader.createParcelable(parcel, readHeader, ExternalSensorParcelable.CREATOR);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        ExternalSensorConnectionStateParcelable externalSensorConnectionStateParcelable = new ExternalSensorConnectionStateParcelable();
        externalSensorConnectionStateParcelable.stateType = stateType;
        externalSensorConnectionStateParcelable.sensor = externalSensorParcelable;
        externalSensorConnectionStateParcelable.error = externalSensorErrorParcelable;
        // Orders the three field stores before later stores, such as the one that publishes the
        // returned reference.
        VarHandle.storeStoreFence();
        return externalSensorConnectionStateParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ExternalSensorConnectionStateParcelable[size];
    }
}
