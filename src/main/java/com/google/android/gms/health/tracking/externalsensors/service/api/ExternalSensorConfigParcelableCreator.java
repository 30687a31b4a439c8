/*
 * Decodes an ExternalSensorConfigParcelable from a Parcel and copies the values into a new object.
 * Field 1 is the int configType, field 2 a nullable crank length and field 3 a nullable wheel
 * circumference. No field is required and other ids are skipped.
 */
package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.app.appsearch.safeparcel.SafeParcelReader;
import android.os.Parcel;
import android.os.Parcelable;

import java.lang.invoke.VarHandle;

public final class ExternalSensorConfigParcelableCreator implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Integer wheelCircumferenceMm = null;
        // configType stays 0 when field 1 is absent, while both Integer values stay null, so an
        // absent value stays distinct from a sent zero.
        int configType = 0;
        Integer crankLengthHalfMm = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readHeader = SafeParcelReader.readHeader(parcel);
            int fieldId = SafeParcelReader.getFieldId(readHeader);
            if (fieldId == 1) {
                configType = SafeParcelReader.readInt(parcel, readHeader);
            } else if (fieldId != 2) {
                if (fieldId != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readHeader);
                } else {
                    wheelCircumferenceMm = SafeParcelReader.readIntegerObject(parcel, readHeader);
                }
            } else {
                crankLengthHalfMm = SafeParcelReader.readIntegerObject(parcel, readHeader);
            }
        }
        // Checks that reading stopped exactly at the end offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        ExternalSensorConfigParcelable externalSensorConfigParcelable = new ExternalSensorConfigParcelable();
        externalSensorConfigParcelable.configType = configType;
        externalSensorConfigParcelable.crankLengthHalfMm = crankLengthHalfMm;
        externalSensorConfigParcelable.wheelCircumferenceMm = wheelCircumferenceMm;
        // The fence keeps the three field stores from being reordered after later stores, such as
        // one that publishes the returned reference.
        VarHandle.storeStoreFence();
        return externalSensorConfigParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int size) {
        return new ExternalSensorConfigParcelable[size];
    }
}
