/*
 * Reads a zzjn from a safe-parcel stream. Field 2 goes to zza and field 3 to zzb, and other ids
 * are skipped. A missing field leaves 0, so an absent value cannot be told apart from a written
 * zero. After the end check it fills the instance and places a fence before returning it.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzjo implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        int i2 = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            // The cast keeps the header's low 16 bits as the field id.
            char c = (char) readInt;
            if (c == 2) {
                i = SafeParcelReader.readInt(parcel, readInt);
            } else if (c != 3) {
                SafeParcelReader.skipUnknownField(parcel, readInt);
            } else {
                // A repeated id overwrites the earlier int.
                i2 = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzjn intPairParcelable = new zzjn();
        intPairParcelable.zza = i;
        intPairParcelable.zzb = i2;
        VarHandle.storeStoreFence();
        return intPairParcelable;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new zzjn[i];
    }
}
