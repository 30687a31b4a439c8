/*
 * Holds an int, a ParcelFileDescriptor and a boolean and writes them as safe-parcel fields 2, 3
 * and 4, the ids that zzkl reads back.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzkk extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkl();
    public ParcelFileDescriptor zzb;
    public int zza;
    public boolean zzc;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int id = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(id);
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzb, i, false);
        boolean flag = this.zzc;
        SafeParcelWriter.zzc(parcel, 4, 4);
        // The boolean is sent as the int 1 for true or 0 for false, which readBoolean on the
        // reading side turns back into a boolean.
        parcel.writeInt(flag ? 1 : 0);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
