/*
 * Holds an int and a zzbu and writes them as safe-parcel fields 2 and 3, the ids that zzkh reads
 * back.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzkg extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkh();
    public int zza;
    public zzbu zzb;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int id = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(id);
        // The nested zzbu goes under field id 3, and the flags i received by this method are
        // handed on with it.
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzb, i, false);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
