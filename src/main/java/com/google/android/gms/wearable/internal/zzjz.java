/*
 * Parcelable holding an int and a typed list. writeToParcel writes zza as field 2 with a 4-byte
 * field header and zzb as a typed list at field 3, both inside one object header. CREATOR is zzka.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class zzjz extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzka();
    public int zza;
    public List zzb;

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int i2 = this.zza;
        int zza = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(i2);
        // With false, a null list is left out rather than written as null, so the reader finds
        // field 3 absent.
        SafeParcelWriter.writeTypedList(parcel, 3, this.zzb, false);
        SafeParcelWriter.zzb(parcel, zza);
    }
}
