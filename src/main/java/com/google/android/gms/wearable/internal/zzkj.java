/*
 * Rebuilds a zzki from a safe-parcel stream. Field 2 becomes the int zza and field 3 a
 * ParcelFileDescriptor made by its own CREATOR. Other ids are skipped, and a field that appears
 * twice keeps its last value.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzkj implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        ParcelFileDescriptor fd;
        int i = 0;
        fd = null;
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        while (parcel.dataPosition() < validateObjectHeader) {
            int number = parcel.readInt();
            // Example: the header 196611 equals 3 * 65536 + 3, so its low 16 bits are 3 and it
            // takes the descriptor case.
            switch ((char) number) {
                case 2:
                    i = SafeParcelReader.readInt(parcel, number);
                    break;
                case 3:
                    fd = (ParcelFileDescriptor)
                            SafeParcelReader.createParcelable(parcel, number, ParcelFileDescriptor.CREATOR);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, number);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        zzki result = new zzki();
        result.zza = i;
        result.zzb = fd;
        // Orders the stores to zza and zzb before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override
    public final Object[] newArray(int i) {
        return new zzki[i];
    }
}
