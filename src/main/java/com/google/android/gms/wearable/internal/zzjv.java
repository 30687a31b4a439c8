/*
 * Parcelable wrapper for one byte array, which is written as field 1 and read back by zzjw.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzjv extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzjw();
    public byte[] zza;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        byte[] bArr = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        // clone() runs on zza first, so a null array throws NullPointerException here instead of
        // being written as null.
        SafeParcelWriter.writeByteArray(parcel, 1, (byte[]) bArr.clone(), false);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
