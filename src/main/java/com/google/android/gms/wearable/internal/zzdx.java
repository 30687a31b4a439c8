/*
 * Parcelable holding one int, written as field 2 inside a SafeParcel object header and read back
 * by zzdy.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzdx extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzdy();
    public int zza;

    public zzdx() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int value = this.zza;
        int headerStart = SafeParcelWriter.zza(parcel, 20293);
        // Field number 2 must match the number zzdy reads back as this int.
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(value);
        SafeParcelWriter.zzb(parcel, headerStart);
    }
}
