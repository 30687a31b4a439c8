/*
 * Rebuilds a BootstrapProgressResult from a SafeParcel Parcel, reading an int at id 2 and a Bundle
 * at id 3. All other ids are skipped, and ensureAtEnd requires reading to finish exactly at the
 * object's end.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzj implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        Bundle bundle = null;
        int i = 0;
        while (parcel.dataPosition() < validateObjectHeader) {
            int readInt = parcel.readInt();
            char c = (char) readInt;
            // The nested ifs act as a switch on the id: 2 reads the int, 3 reads the Bundle, and
            // anything else is skipped by its encoded size.
            if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, readInt);
                } else {
                    bundle = SafeParcelReader.createBundle(parcel, readInt);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, readInt);
            }
        }
        // No presence set is kept, so a missing id 2 leaves zza at 0 and a missing id 3 leaves zzb
        // null.
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        BootstrapProgressResult bootstrapProgressResult = new BootstrapProgressResult();
        bootstrapProgressResult.zza = i;
        bootstrapProgressResult.zzb = bundle;
        VarHandle.storeStoreFence();
        return bootstrapProgressResult;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int i) {
        return new BootstrapProgressResult[i];
    }
}
