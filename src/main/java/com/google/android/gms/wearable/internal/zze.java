/*
 * Rebuilds a zzd from a SafeParcel parcel, taking field 1 as a string and field 2 as a boolean and
 * skipping any other field. Neither field is required: a missing field 1 leaves the string null
 * and a missing field 2 leaves the flag false, unlike zzdp, which rejects missing fields.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zze implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int end = SafeParcelReader.validateObjectHeader(parcel);
        boolean flag = false;
        String name = null;
        while (parcel.dataPosition() < end) {
            int readInt = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which carry the field number.
            switch ((char) readInt) {
                case 1:
                    name = SafeParcelReader.createString(parcel, readInt);
                    break;
                case 2:
                    flag = SafeParcelReader.readBoolean(parcel, readInt);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, end);
        zzd capability = new zzd();
        capability.zza = name;
        capability.zzb = flag;
        VarHandle.storeStoreFence();
        return capability;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzd[i];
    }
}
