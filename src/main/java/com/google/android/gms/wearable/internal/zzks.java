/*
 * Holds an int and a String and writes them as safe-parcel fields 2 and 3, and its CREATOR is a
 * zzkt.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzks extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkt();
    public int zza;
    public String zzb;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int id = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(id);
        // The string goes under field id 3, right after the int under id 2, and the object's
        // bounds are closed only after it.
        SafeParcelWriter.writeString(parcel, 3, this.zzb, false);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
