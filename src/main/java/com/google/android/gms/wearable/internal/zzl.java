/*
 * Writes a single int, the object's only field, as field 2 into a safe-parcel stream.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzl extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzm();
    public int zza;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int i = this.zza;
        // The start value is handed to zzb, which closes the stream after the int.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(i);
        SafeParcelWriter.zzb(dest, start);
    }
}
