/*
 * Writes an int and a nested zzjv into a safe-parcel stream under ids 1 and 2, not the 2 and 3
 * used by the neighbouring types. zzlf reads those ids.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzle extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzlf();
    public int zza;
    public zzjv zzb;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        zzjv record = this.zzb;
        int i = this.zza;
        // The start value feeds the closing zzb call, which comes after both fields.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 1, 4);
        dest.writeInt(i);
        SafeParcelWriter.writeParcelable(dest, 2, record, flags, false);
        SafeParcelWriter.zzb(dest, start);
    }
}
