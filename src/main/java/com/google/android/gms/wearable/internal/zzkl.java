/*
 * Rebuilds a zzkk from a safe-parcel stream. Field 2 is an int, field 3 a ParcelFileDescriptor and
 * field 4 a boolean, and they may arrive in any order. Unknown ids are skipped, and the loop stops
 * at the end offset taken from the header.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzkl implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ParcelFileDescriptor fd;
        boolean readBoolean;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields leave the descriptor null, the flag false and the int 0.
        fd = null;
        readBoolean = false;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    fd = (ParcelFileDescriptor) SafeParcelReader
                            .createParcelable(parcel, readInt, ParcelFileDescriptor.CREATOR);
                    break;
                case 4:
                    readBoolean = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Rejects data whose last field did not end exactly at that offset.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzkk flagParcel = new zzkk();
        flagParcel.zza = i;
        flagParcel.zzb = fd;
        flagParcel.zzc = readBoolean;
        // Orders the three field stores before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return flagParcel;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzkk[i];
    }
}
