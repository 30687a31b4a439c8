/*
 * Rebuilds a zzku from a safe-parcel stream. It walks fields up to the end position from the
 * object header, reads field 2 as an int and field 3 as a nested ConnectionConfiguration through
 * its CREATOR, skips other ids, checks the end and fills a new zzku.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.ConnectionConfiguration;

import java.lang.invoke.VarHandle;

public final class zzkv implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        // Defaults stand when a field is missing, so an empty stream yields zza 0 and zzb null. If
        // an id repeats, the last value is kept.
        int i = 0;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionConfiguration connectionConfiguration = null;
        while (parcel.dataPosition() < readHeader) {
            int fieldHeader = parcel.readInt();
            char c = (char) fieldHeader;
            if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                } else {
                    connectionConfiguration = (ConnectionConfiguration) SafeParcelReader.createParcelable(parcel, fieldHeader, ConnectionConfiguration.CREATOR);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        zzku result = new zzku();
        result.zza = i;
        result.zzb = connectionConfiguration;
        // Publishes the field stores before the reference escapes.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzku[length];
    }
}
