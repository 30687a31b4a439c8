/*
 * Rebuilds a zzjdy from a parcel. It reads field 1 as the config type and fields 2 and 3 as
 * optional Integers, then assigns all three to a new object.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzjdz implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);

        // These defaults stand when a field is absent: config type 0 and both Integers null.
        int category = 0;
        Integer length = null;
        Integer wheel = null;

        while (parcel.dataPosition() < validateObjectHeader) {
            int header = parcel.readInt();
            // The field id is the low 16 bits of the header. Unknown ids are skipped, and a
            // repeated id overwrites the earlier value.
            char code = (char) header;

            if (code == 1) {
                category = SafeParcelReader.readInt(parcel, header);
            } else if (code == 2) {
                length = SafeParcelReader.readIntegerObject(parcel, header);
            } else if (code == 3) {
                wheel = SafeParcelReader.readIntegerObject(parcel, header);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Fails the read unless the position ends exactly on the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);

        zzjdy config = new zzjdy();
        config.zzb = category;
        config.zzc = length;
        config.zzd = wheel;

        // Orders the three field stores before the object is returned and possibly shared with
        // another thread.
        VarHandle.storeStoreFence();

        return config;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzjdy[size];
    }
}
