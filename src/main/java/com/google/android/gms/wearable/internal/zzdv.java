/*
 * Parcelable holding one int, written as field 2 inside a SafeParcel object header and read back
 * by zzdw.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzdv extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzdw();
    public int zza;

    public zzdv() {
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int value = this.zza;
        int headerStart = SafeParcelWriter.zza(parcel, 20293);
        // Field number 2 must match the number zzdw reads back as this int.
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(value);
        SafeParcelWriter.zzb(parcel, headerStart);
    }
}
