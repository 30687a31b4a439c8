/*
 * Parcelable sensor configuration: an int config type plus two optional Integers, printed as crank
 * length in half millimetres and wheel circumference in millimetres. It is written as fields 1 to
 * 3 and rebuilt by zzjdz. Equality, hashing and the string form all use the same three fields.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzjdy extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzjdz();
    public int zzb;
    public Integer zzc;
    public Integer zzd;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof zzjdy)) {
            return false;
        }
        zzjdy that = (zzjdy) other;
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
        // Combines the fields with multiplier 31, counting a null Integer as 0. For example, zzb
        // 2, zzc null and zzd 5 give (2*31+0)*31+5 = 1927.
        int hash = this.zzb;
        Integer value = this.zzc;
        return ((((hash * 31) + (value == null ? 0 : value.hashCode())) * 31) + (this.zzd == null ? 0 : this.zzd.hashCode()));
    }

    @Override
    public final String toString() {
        return "ExternalSensorConfigParcelable(configType=" + this.zzb + ", crankLengthHalfMm=" + this.zzc + ", wheelCircumferenceMm=" + this.zzd + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        zzuhs.zze(parcel, "dest");
        int headerStart = SafeParcelWriter.zza(parcel, 20293);
        int type = this.zzb;
        // The int field gets an explicit header for field 1 with a 4-byte size before its raw
        // value is written.
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(type);
        // Fields 2 and 3 must keep the ids that zzjdz reads them by.
        SafeParcelWriter.writeIntegerObject(parcel, 2, this.zzc);
        SafeParcelWriter.writeIntegerObject(parcel, 3, this.zzd);
        SafeParcelWriter.zzb(parcel, headerStart);
    }
}
