/*
 * Parcelable request carrying one zzjei identifier, shown as ConnectAndSaveSensorRequest in its
 * string form. The identifier is written here as field 1 and read back by zzjdq.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzjdp extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzjdq();
    public final zzjei zzb;

    public zzjdp(zzjei identifier) {
        // The identifier is checked at construction, and hashCode dereferences it directly.
        zzuhs.zze(identifier, "identifier");
        this.zzb = identifier;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof zzjdp)) {
            return false;
        }
        zzjdp that = (zzjdp) other;
        return zzuhs.zzi(this.zzb, that.zzb);
    }

    @Override
    public final int hashCode() {
        // Consistent with equals, which compares only the identifier.
        return this.zzb.hashCode();
    }

    @Override
    public final String toString() {
        return "ConnectAndSaveSensorRequest(identifier=" + this.zzb + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        zzuhs.zze(parcel, "dest");
        // The header start returned here is passed to zzb below to close the object, so every
        // field write must stay between the two calls.
        int headerStart = SafeParcelWriter.zza(parcel, 20293);
        // Field id 1 must match the id that zzjdq.createFromParcel reads.
        SafeParcelWriter.writeParcelable(parcel, 1, this.zzb, i, false);
        SafeParcelWriter.zzb(parcel, headerStart);
    }
}
