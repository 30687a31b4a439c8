/*
 * Serializes a progress result as an int at id 2 followed by a Bundle at id 3, both always written
 * between the zza and zzb calls on the parcel.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class BootstrapProgressResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzj();
    public Bundle zzb;
    public int zza;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(this.zza);
        SafeParcelWriter.writeBundle(parcel, 3, this.zzb);
        SafeParcelWriter.zzb(parcel, start);
    }
}
