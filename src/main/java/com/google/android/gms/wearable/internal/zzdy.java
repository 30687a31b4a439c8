/*
 * Rebuilds a zzdx by walking field headers up to the end given by the object header. It keeps the
 * int from field 2 and skips every other field. A missing field 2 leaves zza at 0, and a repeated
 * field 2 keeps the last value read.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzdy implements Parcelable.Creator {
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
        zzdx status = new zzdx();
        status.zza = i;
        // Orders the store to zza before the object is handed to the caller.
        VarHandle.storeStoreFence();
        return status;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzdx[i];
    }
}
