/*
 * Rebuilds a zzjdp from a parcel by walking its fields until the end offset returned by
 * validateObjectHeader.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

public final class zzjdq implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);

        zzjei sensor = null;

        while (parcel.dataPosition() < validateObjectHeader) {
            int header = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which hold the field id. Field 1
            // is the identifier, and any other id is skipped so that unknown fields do not stop
            // the read.
            char code = (char) header;
            if (code == 1) {
                sensor = (zzjei) SafeParcelReader
                                .createParcelable(parcel, header, zzjei.CREATOR);
            } else {
                SafeParcelReader.skipUnknownField(parcel, header);
            }
        }

        // If field 1 never appears, sensor is still null when passed to the constructor; if it
        // appears twice, the last copy wins.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);

        return new zzjdp(sensor);
    }

    @Override
    public final Object[] newArray(int size) {
        return new zzjdp[size];
    }
}
