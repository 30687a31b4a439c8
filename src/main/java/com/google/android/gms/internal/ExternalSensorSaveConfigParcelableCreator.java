package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExternalSensorSaveConfigParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Integer wheelCircumferenceMm = null;
        int configType = 0;
        Integer crankLength = null;
        while (true) {
            final Integer currentWheelCircumferenceMm = wheelCircumferenceMm;
            if (parcel.dataPosition() >= validateObjectHeader) {
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new ExternalSensorSaveConfigParcelable(configType, currentWheelCircumferenceMm, crankLength);
            }
            final int header = parcel.readInt();
            final char c = (char)header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    if (c != '\u0003') {
                        SafeParcelReader.skipUnknownField(parcel, header);
                        wheelCircumferenceMm = currentWheelCircumferenceMm;
                    }
                    else {
                        crankLength = SafeParcelReader.readIntegerObject(parcel, header);
                        wheelCircumferenceMm = currentWheelCircumferenceMm;
                    }
                }
                else {
                    wheelCircumferenceMm = SafeParcelReader.readIntegerObject(parcel, header);
                }
            }
            else {
                configType = SafeParcelReader.readInt(parcel, header);
                wheelCircumferenceMm = currentWheelCircumferenceMm;
            }
        }
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new ExternalSensorSaveConfigParcelable[size];
    }
}
