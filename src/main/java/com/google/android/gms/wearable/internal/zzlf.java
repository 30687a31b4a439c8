/*
 * Rebuilds a zzle from a safe-parcel stream. Field 1 is read as the int and field 2 as a zzjv
 * through zzjv.CREATOR, other ids are skipped, and the end position from the object header is
 * checked.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzlf implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        zzjv record = null;
        while (parcel.dataPosition() < readHeader) {
            int fieldHeader = parcel.readInt();
            char c = (char) fieldHeader;
            // The ids here are 1 and 2, matching zzle, so a header whose low 16 bits equal 3 is
            // skipped.
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                } else {
                    record = (zzjv) SafeParcelReader.createParcelable(parcel, fieldHeader, zzjv.CREATOR);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        zzle result = new zzle();
        result.zza = i;
        result.zzb = record;
        // Orders the stores before the return.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzle[length];
    }
}
