/*
 * Decodes an ExternalSensorErrorParcelable. Field 1 is the int error type, field 2 the int GATT
 * error code and field 3 an optional exception message string. Any other id is skipped, and no
 * field is required.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.app.appsearch.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;

public final class ExternalSensorErrorParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Both ints default to 0 and the message to null, so a parcel with no fields yields type
        // 0, code 0 and a null message.
        int type = 0;
        String exceptionMessage = null;
        int gattErrorCode = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                type = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    exceptionMessage = SafeParcelReader.createString(parcel, readHeader);
                }
            } else {
                gattErrorCode = SafeParcelReader.readInt(parcel, readHeader);
            }
        }
        // Confirms the read position sits exactly at the end offset that validateObjectHeader
        // returned.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        ExternalSensorErrorParcelable externalSensorErrorParcelable = new ExternalSensorErrorParcelable();
        externalSensorErrorParcelable.type = type;
        externalSensorErrorParcelable.gattErrorCode = gattErrorCode;
        externalSensorErrorParcelable.exceptionMessage = exceptionMessage;
        // Keeps the three field stores ordered before later stores, such as the one that publishes
        // the result.
        VarHandle.storeStoreFence();
        return externalSensorErrorParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ExternalSensorErrorParcelable[size];
    }
}
