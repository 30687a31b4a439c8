/*
 * Rebuilds a zzkg from a safe-parcel stream, reading field 2 as an int and field 3 as a zzbu
 * through zzbu.CREATOR. Unknown ids are skipped, and the loop ends at the offset given by the
 * header.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzkh implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        zzbu node;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Without field 3 the node stays null, and without field 2 the int stays 0.
        node = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    node = (zzbu) SafeParcelReader.createParcelable(parcel, readInt, zzbu.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzkg nodeInfoParcel = new zzkg();
        nodeInfoParcel.zza = i;
        nodeInfoParcel.zzb = node;
        // Orders the two field stores before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return nodeInfoParcel;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzkg[i];
    }
}
