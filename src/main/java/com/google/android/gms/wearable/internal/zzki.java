/*
 * Holds an int and a ParcelFileDescriptor and writes them as safe-parcel fields 2 and 3, the ids
 * that zzkj reads back.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzki extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkj();
    public ParcelFileDescriptor zzb;
    public int zza;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int id = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(id);
        // Field 3 is written after the int, which keeps the ids in rising order, though the reader
        // accepts them in any order.
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzb, i, false);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
