/*
 * Rebuilds a zzem by walking field headers up to the end given by the object header. It keeps the
 * int from field 2 and skips every other field. Without field 2, zza stays 0. When field 2 appears
 * more than once, the last value read is kept.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzen implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        int i = 0;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        zzem value = new zzem();
        value.zza = i;
        // Orders the store to zza before the object is returned.
        VarHandle.storeStoreFence();
        return value;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzem[i];
    }
}
