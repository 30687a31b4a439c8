/*
 * Parcelable creator that rebuilds a PostTransferAction from a SafeParcel-encoded parcel. Field
 * ids 2 to 5 are strings and 6 is a long. Each field read also adds its id to a set, which becomes
 * the object's zza, so the object records which fields were actually present. Unknown ids are
 * skipped and not recorded.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.Set;

public final class zzu implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Records the ids of present fields; a repeated id is stored once, while its latest value
        // wins.
        Set hashSet = new HashSet();
        String field2 = null;
        String field3 = null;
        String field4 = null;
        String field5 = null;
        long field6 = 0L;
        while (parcel.dataPosition() < validateObjectHeader) {
            int temp = parcel.readInt();
            switch ((char) temp) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, temp);
                    hashSet.add(2);
                    continue;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, temp);
                    hashSet.add(3);
                    continue;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, temp);
                    hashSet.add(4);
                    continue;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, temp);
                    hashSet.add(5);
                    continue;
                case 6:
                    field6 = SafeParcelReader.readLong(parcel, temp);
                    hashSet.add(6);
                    // break only leaves the switch, so the loop continues exactly as it would
                    // after continue.
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
                    break;
            }
        }
        // Rejects a parcel whose last field ran past the end position given by the header; the
        // message comes from zzg.zza.
        if (parcel.dataPosition() != validateObjectHeader) {
            throw new SafeParcelReader.ParseException(zzg.zza(validateObjectHeader), parcel);
        }
        PostTransferAction action = new PostTransferAction();
        action.zza = hashSet;
        action.zzc = field2;
        action.zzd = field3;
        action.zze = field4;
        action.zzf = field5;
        action.zzg_2 = field6;
        VarHandle.storeStoreFence();
        return action;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PostTransferAction[size];
    }
}
