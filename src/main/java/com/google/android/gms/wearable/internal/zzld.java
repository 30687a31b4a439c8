/*
 * Rebuilds a zzlc from a safe-parcel stream. Field 2 fills the int, field 3 fills the string, and
 * other ids are skipped. When the loop stops, the position must match the end from the object
 * header.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzld implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Null and 0 remain when the fields are missing, and if an id repeats, the later value
        // wins.
        String str = null;
        while (parcel.dataPosition() < readHeader) {
            int fieldHeader = parcel.readInt();
            char c = (char) fieldHeader;
            if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                } else {
                    str = SafeParcelReader.createString(parcel, fieldHeader);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        zzlc result = new zzlc();
        result.zza = i;
        result.zzb = str;
        // Keeps the stores ordered ahead of publishing the result.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzlc[length];
    }
}
