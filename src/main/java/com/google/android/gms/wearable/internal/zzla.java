/*
 * Writes an int as field 2 and a zzjk as nested parcelable field 3, and zzlb reads the same ids.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzla extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzlb();
    public int zza;
    public zzjk zzb;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        zzjk info = this.zzb;
        int i = this.zza;
        // Both field writes have to stay between the start call and the closing zzb call.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(i);
        SafeParcelWriter.writeParcelable(dest, 3, info, flags, false);
        SafeParcelWriter.zzb(dest, start);
    }
}
