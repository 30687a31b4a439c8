/*
 * Writes an int as field 2 and an array of ConnectionConfiguration as a typed array in field 3,
 * the layout that zzkx reads back.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.wearable.ConnectionConfiguration;

public final class zzkw extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkx();
    public int zza;
    public ConnectionConfiguration[] zzb;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        ConnectionConfiguration[] connectionConfigurationArr = this.zzb;
        int i = this.zza;
        // The start value feeds the closing zzb call, so every field write has to stay between the
        // two calls.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(i);
        SafeParcelWriter.writeTypedArray(dest, 3, connectionConfigurationArr, flags);
        SafeParcelWriter.zzb(dest, start);
    }
}
