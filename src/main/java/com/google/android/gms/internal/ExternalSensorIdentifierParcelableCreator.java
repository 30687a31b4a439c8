package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ExternalSensorIdentifierParcelableCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int type = 0;
        String macAddress = null;
        while (true) {
            String currentMacAddress = macAddress;
            if (parcel.dataPosition() >= validateObjectHeader) {
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new ExternalSensorIdentifierParcelable(type, currentMacAddress);
            }
            final int header = parcel.readInt();
            final char c = (char)header;
            if (c != '\u0001') {
                if (c != '\u0002') {
                    SafeParcelReader.skipUnknownField(parcel, header);
                    macAddress = currentMacAddress;
                }
                else {
                    macAddress = SafeParcelReader.createString(parcel, header);
                }
            }
            else {
                type = SafeParcelReader.readInt(parcel, header);
                macAddress = currentMacAddress;
            }
        }
    }
    
    @Override
    public final Object[] newArray(int size) {
        return new ExternalSensorIdentifierParcelable[size];
    }
}
