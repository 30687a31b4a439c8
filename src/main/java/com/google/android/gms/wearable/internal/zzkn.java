/*
 * Holds an int and a boolean and writes them as safe-parcel fields 2 and 3, the ids that zzkm
 * reads back through CREATOR.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzkn extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkm();
    public boolean zzb;
    public int zza;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int id = this.zza;
        // The value returned by SafeParcelWriter.zza is passed to SafeParcelWriter.zzb after the
        // last field is written.
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(id);
        boolean flag = this.zzb;
        SafeParcelWriter.zzc(parcel, 3, 4);
        parcel.writeInt(flag ? 1 : 0);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
