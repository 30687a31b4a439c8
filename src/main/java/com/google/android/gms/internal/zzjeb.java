/*
 * Parcelable connection state: an int state type, the zzjem sensor it refers to and an optional
 * zzjef error. The three fields are written here as ids 1 to 3 and read back by zzjec. Equals,
 * hashCode and toString all use these same three fields.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzjeb extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzjec();
    public zzjef zzd;
    public zzjem zzc;
    public int zzb;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof zzjeb)) {
            return false;
        }

        zzjeb that = (zzjeb) other;
        if (this.zzb != that.zzb) {
            return false;
        }
        if (!zzuhs.zzi(this.zzc, that.zzc)) {
            return false;
        }
        return zzuhs.zzi(this.zzd, that.zzd);
    }

    @Override
    public final int hashCode() {
        int hash = this.zzb;
        zzjem sensor = this.zzc;
        int v1 = hash * 31;
        int v2;
        if (sensor == null) {
            v2 = 0;
        } else {
            v2 = sensor.hashCode();
        }

        // Combines the fields with multiplier 31, counting null as 0. For example, stateType 1
        // with no sensor and no error gives (1*31+0)*31+0 = 961.
        return (v1 + v2) * 31 + (this.zzd != null ? this.zzd.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "ExternalSensorConnectionStateParcelable(stateType=" + this.zzb + ", sensor=" + this.zzc + ", error=" + this.zzd + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        zzuhs.zze(parcel, "dest");
        int headerStart = SafeParcelWriter.zza(parcel, 20293);
        int type = this.zzb;
        // Field 1 is a fixed 4-byte int with its own header.
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(type);
        // Fields 2 and 3 are nested parcelables written with the same flags i, and their ids must
        // match those zzjec reads.
        SafeParcelWriter.writeParcelable(parcel, 2, this.zzc, i, false);
        SafeParcelWriter.writeParcelable(parcel, 3, this.zzd, i, false);
        SafeParcelWriter.zzb(parcel, headerStart);
    }
}
