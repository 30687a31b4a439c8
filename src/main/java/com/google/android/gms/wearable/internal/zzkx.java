/*
 * Rebuilds a zzkw from a safe-parcel stream. Field 2 becomes the int, field 3 is read as a typed
 * array of ConnectionConfiguration through its CREATOR, and any other id is skipped. The parcel
 * must end exactly at the position from the object header.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelReader;
import com.google.android.gms.wearable.ConnectionConfiguration;

import java.lang.invoke.VarHandle;

public final class zzkx implements Parcelable.Creator {
    @Override // android.os.Parcelable.Creator
    public final Object createFromParcel(Parcel parcel) {
        int i = 0;
        int readHeader = SafeParcelReader.validateObjectHeader(parcel);
        ConnectionConfiguration[] connectionConfigurationArr = null;
        while (parcel.dataPosition() < readHeader) {
            int fieldHeader = parcel.readInt();
            // Only the low 16 bits of the header select the field, so a header whose low half is 3
            // goes to the array branch.
            char c = (char) fieldHeader;
            if (c != 2) {
                if (c != 3) {
                    SafeParcelReader.skipUnknownField(parcel, fieldHeader);
                } else {
                    connectionConfigurationArr = (ConnectionConfiguration[]) SafeParcelReader.createTypedArray(parcel, fieldHeader, ConnectionConfiguration.CREATOR);
                }
            } else {
                i = SafeParcelReader.readInt(parcel, fieldHeader);
            }
        }
        SafeParcelReader.ensureAtEnd(parcel, readHeader);
        zzkw result = new zzkw();
        result.zza = i;
        result.zzb = connectionConfigurationArr;
        // Keeps the field stores from being reordered after the return.
        VarHandle.storeStoreFence();
        return result;
    }

    @Override // android.os.Parcelable.Creator
    public final Object[] newArray(int length) {
        return new zzkw[length];
    }
}
