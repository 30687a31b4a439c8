/*
 * Rebuilds a zzgu from a safe-parcel stream. It reads the object header to find where the object
 * ends, then loops over field headers, keeping field 1 as an int and field 2 as a string and
 * skipping any other id. After the end check it fills a new instance and places a store fence
 * before returning it.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzgv implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The cast to char keeps the low 16 bits of the header as the field id; a made-up
            // header of 0x00040001 gives id 1.
            int i2 = (char) readInt;
            if (i2 == 1) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (i2 != 2) {
                // Unknown ids are skipped using their encoded size, so extra fields from a writer
                // do not stop the read.
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                str = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Throws if the read position is not exactly the recorded end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzgu result = new zzgu();
        result.zza = i;
        result.zzb = str;
        // Orders the field stores before the reference is returned, so a thread that sees the
        // object also sees its fields.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzgu[i];
    }
}
