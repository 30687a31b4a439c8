/*
 * Rebuilds a zzkr from a safe-parcel stream. Field 2 becomes the int zza and field 3 the boolean
 * zzb, in any order, with unknown ids skipped. A parcel holding neither field yields 0 and false.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzkq implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        boolean readBoolean;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        readBoolean = false;
        int id = 0;
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            // The cast keeps only the low 16 bits as the id, while the full header goes to each
            // read call.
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
        SafeParcelReader.ensureAtEnd(parcel, i);
        zzkr toggleParcel = new zzkr();
        toggleParcel.zza = id;
        toggleParcel.zzb = readBoolean;
        // Orders the two field stores before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return toggleParcel;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzkr[i];
    }
}
