/*
 * Rebuilds a zzjz from a safe-parcel stream. Field 2 gives an int count and field 3 a typed list
 * of zzbu, and they may arrive in either order. Unknown ids are skipped, and missing fields leave
 * 0 or null. The count is stored as read and is never compared with the list's size.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;

public final class zzka implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int count;
        ArrayList items;
        count =
                0;
        items =
                null;
        int i = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < i) {
            int readInt = parcel.readInt();
            switch ((char) readInt) {
                case 2:
                    count = SafeParcelReader.readInt(parcel, readInt);
                    break;
                case 3:
                    items = SafeParcelReader.createTypedList(parcel, readInt, zzbu.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        // Fails the parse if the loop did not end exactly at the object's end offset.
        SafeParcelReader.ensureAtEnd(parcel, i);
        zzjz result = new zzjz();
        result.zza = count;
        result.zzb = items;
        // Orders the two field stores before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzjz[i];
    }
}
