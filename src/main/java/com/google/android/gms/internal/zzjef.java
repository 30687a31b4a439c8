/*
 * Parcelable error details: an int error type, an int GATT error code and an optional exception
 * message. They are written as fields 1 to 3 and read back by zzjeg. Equality, hashing and the
 * string form all use the same three fields.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzjef extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzjeg();
    public String zzd;
    public int zzc;
    public int zzb;

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (other instanceof zzjef) {
            zzjef that = (zzjef) other;
            if (this.zzb != that.zzb) {
                return false;
            }
            if (this.zzc != that.zzc) {
                return false;
            }
            return zzuhs.zzi(this.zzd, that.zzd);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with multiplier 31, counting a null message as 0. For example, type
        // 1, code 2 and no message give (1*31+2)*31+0 = 1023.
        int hash = (this.zzb * 31) + this.zzc;
        String str = this.zzd;
        return (hash * 31) + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "ExternalSensorErrorParcelable(type=" + this.zzb + ", gattErrorCode=" + this.zzc + ", exceptionMessage=" + this.zzd + ")";
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        zzuhs.zze(parcel, "dest");
        int headerStart = SafeParcelWriter.zza(parcel, 20293);
        int errorType = this.zzb;
        // Each int field is written after a header holding its id and a 4-byte size.
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(errorType);
        int gattCode = this.zzc;
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(gattCode);
        // The message is field 3, and its id must match the one zzjeg reads.
        SafeParcelWriter.writeString(parcel, 3, this.zzd, false);
        SafeParcelWriter.zzb(parcel, headerStart);
    }
}
