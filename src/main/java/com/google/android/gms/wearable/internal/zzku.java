/*
 * Writes an int as field 2 and a ConnectionConfiguration as field 3 into a safe-parcel stream, and
 * zzkv reads the same ids back.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.wearable.ConnectionConfiguration;

@Deprecated
public final class zzku extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkv();
    public int zza;
    public ConnectionConfiguration zzb;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ConnectionConfiguration connectionConfiguration = this.zzb;
        int i = this.zza;
        // The returned start is passed to the closing zzb call, so every field write must sit
        // between the two calls.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(i);
        SafeParcelWriter.writeParcelable(dest, 3, connectionConfiguration, flags, false);
        SafeParcelWriter.zzb(dest, start);
    }
}
