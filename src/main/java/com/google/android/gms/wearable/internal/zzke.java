/*
 * Rebuilds a zzkd from a safe-parcel stream. Field 1 is read as an int into zza and field 2 as a
 * boolean into zzb, in whichever order they arrive. Unknown ids are skipped, and absent fields
 * leave 0 and false.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzke implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean readBoolean;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        readBoolean = false;
        int priority = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 1:
                    priority = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 2:
                    readBoolean = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Rejects a parcel whose fields did not end exactly at the offset taken from the header.
        SafeParcelReader.ensureAtEnd(parcel, i);
        zzkd data = new zzkd();
        data.zza = priority;
        data.zzb = readBoolean;
        // Orders the two field stores before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return data;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzkd[i];
    }
}
