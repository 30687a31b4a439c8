/*
 * Writes an int as field 2 and a list as field 3 with writeTypedList, so the elements must be
 * Parcelable. zzkz reads them back as zzos.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class zzky extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzkz();
    public int zza;
    public List zzb;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        List list = this.zzb;
        int i = this.zza;
        // The start value and the closing zzb call bracket both field writes.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(i);
        SafeParcelWriter.writeTypedList(dest, 3, list, false);
        SafeParcelWriter.zzb(dest, start);
    }
}
