/*
 * Writes an int as field 2 and a ParcelFileDescriptor as field 3 into a safe-parcel stream, and
 * zzlj reads them back.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzli extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzlj();
    public int zza;
    public ParcelFileDescriptor zzb;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ParcelFileDescriptor parcelFileDescriptor = this.zzb;
        int i = this.zza;
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(i);
        // OR-ing in 1 sets Parcelable.PARCELABLE_WRITE_RETURN_VALUE. Under that flag,
        // ParcelFileDescriptor closes its own descriptor after writing it, so writing uses up the
        // descriptor held in zzb.
        SafeParcelWriter.writeParcelable(dest, 3, parcelFileDescriptor, flags | 1, false);
        SafeParcelWriter.zzb(dest, start);
    }
}
