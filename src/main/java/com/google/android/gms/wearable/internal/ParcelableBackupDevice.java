/*
 * Carries one opaque byte array, written as field 1 between the header opened by zza and closed by
 * zzb.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class ParcelableBackupDevice extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzox();
    public byte[] zza;

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        int header = SafeParcelWriter.zza(dest, 20293);
        // Field 1 is the only field this class writes, so the body holds nothing but this array.
        SafeParcelWriter.writeByteArray(dest, 1, this.zza, false);
        SafeParcelWriter.zzb(dest, header);
    }
}
