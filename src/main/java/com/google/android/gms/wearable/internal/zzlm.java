/*
 * Writes an int as field 1 and two string lists as fields 2 and 3 into a safe-parcel stream.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class zzlm extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzln();
    public int zza;
    public List zzb;
    public List zzc;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int i = this.zza;
        // The start value feeds the closing zzb call, so all three field writes must come between
        // the two calls.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 1, 4);
        dest.writeInt(i);
        SafeParcelWriter.writeStringList(dest, 2, this.zzb, false);
        SafeParcelWriter.writeStringList(dest, 3, this.zzc, false);
        SafeParcelWriter.zzb(dest, start);
    }
}
