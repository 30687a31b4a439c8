/*
 * Writes an int as field 1 and a list of Parcelable elements as field 2 with writeTypedList. zzlh
 * rebuilds that list with zzjv.CREATOR.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class zzlg extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzlh();
    public int zza;
    public List zzb;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        List list = this.zzb;
        int i = this.zza;
        // The start value closes the stream in zzb once both fields are written.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 1, 4);
        dest.writeInt(i);
        SafeParcelWriter.writeTypedList(dest, 2, list, false);
        SafeParcelWriter.zzb(dest, start);
    }
}
