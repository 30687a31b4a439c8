/*
 * Holds an int and an AppTheme and writes them as safe-parcel fields 2 and 3, the same ids that
 * zzkc reads back through CREATOR.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.wearable.AppTheme;

public final class zzkb extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkc();
    public int zza;
    public AppTheme zzb;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int level = this.zza;
        // The int returned here must be handed to SafeParcelWriter.zzb after the last field is
        // written, as the method does below.
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(level);
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzb, i, false);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
