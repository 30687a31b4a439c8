/*
 * Reads a DataItemAssetParcelable from a safe-parcel stream. Field 2 goes to zza and field 3 to
 * zzb, both as strings, and other ids are skipped. A missing field leaves null. After checking
 * that reading stopped at the object end, it fills the new instance and places a fence before
 * returning it.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzjh implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String str = null;
        String str2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The cast keeps the header's low 16 bits as the field id.
            int i = (char) readInt;
            if (i == 2) {
                str = SafeParcelReader.createString(parcel, readInt);
            } else if (i != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                // A repeated id 3 overwrites the earlier string.
                str2 = SafeParcelReader.createString(parcel, readInt);
            }
        }
        // Throws if the position is not exactly at the object end.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        DataItemAssetParcelable dataItemAssetParcelable = new DataItemAssetParcelable();
        dataItemAssetParcelable.zza = str;
        dataItemAssetParcelable.zzb = str2;
        VarHandle.storeStoreFence();
        return dataItemAssetParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new DataItemAssetParcelable[i];
    }
}
