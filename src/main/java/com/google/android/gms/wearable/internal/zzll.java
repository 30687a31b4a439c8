/*
 * Rebuilds a zzlk by validating the object header, skipping each field up to the end position and
 * checking the end, so any content in the stream is ignored.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzll implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < readHeader) {
            // Every id is skipped, since zzlk has no fields to fill.
            SafeParcelReader.skipUnknownField(parcel, parcel.readInt());
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        return new zzlk();
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzlk[length];
    }
}
