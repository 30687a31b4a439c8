/*
 * Rebuilds a zzky by looping over field headers until the end position from the object header. It
 * reads field 2 as an int and field 3 as an ArrayList of zzos through zzos.CREATOR, skips other
 * ids and checks the end before filling a new zzky.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class zzkz implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Stays null when field 3 is absent, so the result's zzb can be null.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < readHeader) {
            int fieldHeader = parcel.readInt();
            char c = (char) fieldHeader;
            if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                } else {
                    arrayList = SafeParcelReader.createTypedList(parcel, fieldHeader, zzos.CREATOR);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        zzky result = new zzky();
        result.zza = i;
        result.zzb = arrayList;
        // Fence before the filled object is published.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzky[length];
    }
}
