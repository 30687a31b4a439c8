/*
 * Rebuilds a zzjeb from a parcel: the state type from field 1, the sensor from field 2 via
 * zzjem.CREATOR, and the error from field 3 via zzjef.CREATOR. Any other field id is skipped.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzjec implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validatedStart = SafeParcelReader.validateObjectHeader(parcel);
        // Absent fields keep these defaults, so a parcel holding only field 1 gives a null sensor
        // and a null error.
        zzjem sensor = null;
        int stateType = 0;
        zzjef error = null;

        while (parcel.dataPosition() < validatedStart) {
            int header = parcel.readInt();

            // The char cast keeps the low 16 bits of the header, which hold the field id, and a
            // repeated id overwrites the earlier value.
            if ((char) header == 1) {
                stateType = (int) SafeParcelReader.readInt(parcel, header);

            } else if ((char) header == 2) {
                sensor = (zzjem) SafeParcelReader.createParcelable(
                                                                parcel,
                                                                header,
                                                                zzjem.CREATOR);

            } else if ((char) header == 3) {
                error = (zzjef) SafeParcelReader.createParcelable(
                                                                 parcel,
                                                                 header,
                                                                 zzjef.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // Fails the read unless the position ends exactly on the end offset from the header.
        SafeParcelReader.ensureAtEnd(parcel, validatedStart);

        zzjeb result = new zzjeb();
        result.zzb = stateType;
        result.zzc = sensor;
        result.zzd = error;

        // Orders the three field stores before the result is returned and possibly shared with
        // another thread.
        VarHandle.storeStoreFence();

        return result;
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzjeb[size];
    }
}
