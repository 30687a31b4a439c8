/*
 * Parcelable creator that rebuilds a SourceDevice from a SafeParcel-encoded parcel: field 2 is a
 * string, 3 a byte and 4 a boolean. Each field id read is added to a set stored as zza. Unknown
 * ids are skipped, and missing fields keep null, 0 or false.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;

import java.lang.invoke.VarHandle;
import java.util.HashSet;
import java.util.Set;

public final class zzv implements Parcelable.Creator {

    @Override
    public final Object createFromParcel(Parcel parcel) {
        int validateObjectHeader = SafeParcelReader.validateObjectHeader(parcel);
        String field2 = null;
        byte field3 = 0;
        Set hashSet = new HashSet();
        boolean field4 = false;
        while (parcel.dataPosition() < validateObjectHeader) {
            int temp = parcel.readInt();
            switch ((char) temp) {
                case 2:
                    field2 = SafeParcelReader.createString(parcel, temp);
                    hashSet.add(2);
                    continue;
                case 3:
                    field3 = SafeParcelReader.readByte(parcel, temp);
                    hashSet.add(3);
                    continue;
                case 4:
                    field4 = SafeParcelReader.readBoolean(parcel, temp);
                    hashSet.add(4);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, temp);
                    break;
            }
        }
        // The loop stops only once the position reaches or passes the end, so inequality here
        // means the last field overran it.
        if (parcel.dataPosition() != validateObjectHeader) {
            throw new SafeParcelReader.ParseException(zzg.zza(validateObjectHeader), parcel);
        }
        SourceDevice device = new SourceDevice();
        device.zza = hashSet;
        device.zzc = field2;
        device.zzd = field3;
        device.zze = field4;
        // Orders the field stores before any later store that hands device to another thread.
        VarHandle.storeStoreFence();
        return device;
    }

    @Override
    public final Object[] newArray(int size) {
        return new SourceDevice[size];
    }
}
