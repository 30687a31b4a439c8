/*
 * Reads a zzjv from a safe-parcel stream. Field 1 becomes its byte array, and any other id is
 * skipped. After checking that reading ended at the object end, it stores the array and places a
 * fence before returning the instance.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzjw implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        byte[] bArr = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // Only id 1, taken from the header's low 16 bits, is kept.
            if ((char) readInt != 1) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                bArr = SafeParcelReader.createByteArray(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzjv byteArrayParcelable = new zzjv();
        // If field 1 was absent, zza is null and writing this object again throws at its clone()
        // call.
        byteArrayParcelable.zza = bArr;
        VarHandle.storeStoreFence();
        return byteArrayParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzjv[i];
    }
}
