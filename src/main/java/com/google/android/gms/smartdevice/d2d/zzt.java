/*
 * Parcelable creator that rebuilds a PendingAccountData from a SafeParcel-encoded parcel. It reads
 * field headers until the end position given by the object header, keeps string fields 2 to 6 in
 * locals and skips unknown ids. It then checks that the parcel ended exactly at that position, and
 * only after that copies the locals into a new object.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;

public final class zzt implements Parcelable.Creator {
    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        // Fields absent from the parcel stay null, and a repeated id overwrites the earlier value.
        String field6 = null;
        String field5 = null;
        String field4 = null;
        String field3 = null;

        String field2 = null;
        while (parcel.dataPosition() < validateObjectHeader) {
            int temp = parcel.readInt();
            // The char cast keeps the low 16 bits of the header, which are the field id; for
            // example, header 0x00100004 selects case 4.
            switch ((char) temp) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, temp);
                    continue;
                case 3:
                    field3 = SafeParcelReader.createString(parcel, temp);
                    continue;
                case 4:
                    field4 = SafeParcelReader.createString(parcel, temp);
                    continue;
                case 5:
                    field5 = SafeParcelReader.createString(parcel, temp);
                    continue;
                case 6:
                    field6 = SafeParcelReader.createString(parcel, temp);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
                    break;
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, validateObjectHeader);
        PendingAccountData data = new PendingAccountData();
        data.zza = field2;
        data.zzb = field3;
        data.zzc = field4;
        data.zzd = field5;
        data.zze = field6;
        VarHandle.storeStoreFence();
        return data;
    }

    @Override
    public final Object[] newArray(int size) {
        return new PendingAccountData[size];
    }
}
