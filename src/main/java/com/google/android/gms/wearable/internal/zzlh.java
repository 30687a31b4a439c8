/*
 * Rebuilds a zzlg by walking field headers to the end position from the object header. It reads
 * field 1 as an int and field 2 as an ArrayList of zzjv, skips other ids and checks the end.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class zzlh implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Remains null if field 2 never appears, so the result's zzb is null rather than an empty
        // list.
        ArrayList arrayList = null;
        while (parcel.dataPosition() < readHeader) {
            int fieldHeader = parcel.readInt();
            char c = (char) fieldHeader;
            if (c != 1) {
                if (c != 2) {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                } else {
                    arrayList = SafeParcelReader.createTypedList(parcel, fieldHeader, zzjv.CREATOR);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        zzlg result = new zzlg();
        result.zza = i;
        result.zzb = arrayList;
        // Fence before the object is returned.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzlg[length];
    }
}
