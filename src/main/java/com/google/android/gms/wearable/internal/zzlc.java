/*
 * Writes an int as field 2 and a string as field 3, and zzld decodes this layout back into a zzlc.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzlc extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzld();
    public int zza;
    public String zzb;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        String str = this.zzb;
        int i = this.zza;
        // The start value is returned for the closing zzb call, which must come after both field
        // writes.
        int start = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzc(dest, 2, 4);
        dest.writeInt(i);
        SafeParcelWriter.writeString(dest, 3, str, false);
        SafeParcelWriter.zzb(dest, start);
    }
}
