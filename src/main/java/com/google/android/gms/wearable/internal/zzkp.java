/*
 * Holds an int and two booleans and writes them as safe-parcel fields 2, 3 and 4, in that order,
 * and its CREATOR is a zzko.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzkp extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzko();
    public boolean zzb;
    public int zza;
    public boolean zzc;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int id = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(id);
        boolean first = this.zzb;
        SafeParcelWriter.zzc(parcel, 3, 4);
        // zzb goes under id 3 and zzc under id 4, each as the int 1 or 0. Swapping the ids would
        // swap the two flags for any reader that keys on them.
        parcel.writeInt(first ? 1 : 0);
        boolean second = this.zzc;
        SafeParcelWriter.zzc(parcel, 4, 4);
        parcel.writeInt(second ? 1 : 0);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
