/*
 * Rebuilds a zzli from a safe-parcel stream. Field 2 fills the int, field 3 is turned into a
 * ParcelFileDescriptor by ParcelFileDescriptor.CREATOR, and other ids are skipped. The stream has
 * to end at the position from the object header.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzlj implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        ParcelFileDescriptor parcelFileDescriptor = null;
        while (parcel.dataPosition() < readHeader) {
            int fieldHeader = parcel.readInt();
            // The low 16 bits of the header are the id. For example, a low half of 3 selects the
            // descriptor branch and a low half of 2 selects the int.
            char c = (char) fieldHeader;
            if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                } else {
                    parcelFileDescriptor = (ParcelFileDescriptor) SafeParcelReader.createParcelable(parcel, fieldHeader, ParcelFileDescriptor.CREATOR);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        zzli result = new zzli();
        result.zza = i;
        result.zzb = parcelFileDescriptor;
        // Orders the two stores before the result is handed back.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzli[length];
    }
}
