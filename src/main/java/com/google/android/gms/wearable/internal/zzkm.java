/*
 * Rebuilds a zzkn from a safe-parcel stream, reading field 2 as an int and field 3 as a boolean,
 * and zzkn's CREATOR points back at this class. Other ids are skipped, and absent fields leave 0
 * and false.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzkm implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean readBoolean;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        readBoolean = false;
        int id = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    id = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    readBoolean = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Rejects the parcel if reading did not stop exactly at the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, i);
        zzkn enabledStateParcel = new zzkn();
        enabledStateParcel.zza = id;
        enabledStateParcel.zzb = readBoolean;
        // Orders the two field stores before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return enabledStateParcel;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzkn[i];
    }
}
