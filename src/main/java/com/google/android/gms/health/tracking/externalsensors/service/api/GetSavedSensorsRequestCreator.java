package com.google.android.gms.health.tracking.externalsensors.service.api;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class GetSavedSensorsRequestCreator implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(final Parcel parcel) {
        final int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Every field is skipped, so any parcel with a valid header yields an empty request, while
        // ensureAtEnd still checks the declared length.
        while (parcel.dataPosition() < validateObjectHeader) {
            SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        return new GetSavedSensorsRequest();
    }
    
    @Override
    public final Object[] newArray(final int size) {
        return new GetSavedSensorsRequest[size];
    }
}
