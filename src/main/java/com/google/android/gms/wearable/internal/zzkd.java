/*
 * Holds an int and a boolean and writes them as safe-parcel fields 1 and 2, the ids that zzke
 * reads back.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzkd extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzke();
    public boolean zzb;
    public int zza;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int priority = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(priority);
        boolean enabled = this.zzb;
        SafeParcelWriter.zzc(parcel, 2, 4);
        // The boolean goes out as an int, 1 for true and 0 for false, under field id 2.
        parcel.writeInt(enabled ? 1 : 0);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
