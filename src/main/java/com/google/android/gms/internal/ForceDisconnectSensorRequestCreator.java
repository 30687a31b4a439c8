package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class ForceDisconnectSensorRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        ExternalSensorIdentifierParcelable externalSensorIdentifierParcelable = null;
        while (true) {
            final ExternalSensorIdentifierParcelable externalSensorIdentifierParcelable2 = externalSensorIdentifierParcelable;
            if (parcel.dataPosition() >= validateObjectHeader) {
                SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
                return new ForceDisconnectSensorRequest(externalSensorIdentifierParcelable2);
            }
            final int header = parcel.readInt();
            if ((char)header != '\u0001') {
                SafeParcelReader.skipUnknownField(parcel, header);
                externalSensorIdentifierParcelable = externalSensorIdentifierParcelable2;
            }
            else {
                externalSensorIdentifierParcelable = (ExternalSensorIdentifierParcelable) SafeParcelReader.createParcelable(parcel, header, ExternalSensorIdentifierParcelable.CREATOR);
            }
        }
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new ForceDisconnectSensorRequest[size];
    }
}
