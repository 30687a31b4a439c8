/*
 * Rebuilds a zzks from a safe-parcel stream. It reads field headers up to the end position taken
 * from the object header, keeps field 2 as an int and field 3 as a string, and skips any other id.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzkt implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        while (parcel.dataPosition() < readHeader) {
            int fieldHeader = parcel.readInt();
            // Casting to char keeps the header's low 16 bits, and those bits are used here as the
            // field id.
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
        zzks result = new zzks();
        result.zza = i;
        result.zzb = str;
        // The fence orders the two field stores before the object is handed out.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzks[length];
    }
}
