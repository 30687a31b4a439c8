/*
 * Parcelable holding two ints. writeToParcel writes zza as field 2 and zzb as field 3 inside one
 * object header, and zzjo reads them back in the same id order.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzjn extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzjo();
    public int zza;
    public int zzb;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        // The 4 given with id 2 matches the byte width of the int written next; the same pairing
        // repeats for id 3.
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(i2);
        int i3 = this.zzb;
        SafeParcelWriter.zzc(parcel, 3, 4);
        parcel.writeInt(i3);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
