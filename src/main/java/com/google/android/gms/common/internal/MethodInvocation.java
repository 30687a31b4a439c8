/*
 * Writes nine public, mutable values (five ints, two longs, two strings) into a Parcel through
 * SafeParcelWriter, inside a header that is opened before the first field and closed after the
 * last.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class MethodInvocation extends AbstractSafeParcelable {

    public static final Parcelable.Creator CREATOR = new zzbk();
    public int zza;
    public int zzb;
    public int zzc;
    public long zzd;
    public long zze;
    public String zzf;
    public String zzg;
    public int zzh;
    public int zzi;

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int versionCode = this.zza;
        // The returned position is passed to zzb only after all nine fields, so the header spans
        // the whole body.
        int headerPosition = SafeParcelWriter.zza(parcel, 20293);
        // Ids 1 to 9 follow the declaration order of zza to zzi. The last argument is the byte
        // width of the value that follows: 4 for an int, and 8 for a long such as the one at id 4.
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(versionCode);
        int methodId = this.zzb;
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(methodId);
        int resultCode = this.zzc;
        SafeParcelWriter.zzc(parcel, 3, 4);
        parcel.writeInt(resultCode);
        long startTimeMillis = this.zzd;
        SafeParcelWriter.zzc(parcel, 4, 8);
        parcel.writeLong(startTimeMillis);
        long endTimeMillis = this.zze;
        SafeParcelWriter.zzc(parcel, 5, 8);
        parcel.writeLong(endTimeMillis);
        SafeParcelWriter.writeString(parcel, 6, zzf, false);
        SafeParcelWriter.writeString(parcel, 7, zzg, false);
        int sequenceNumber = this.zzh;
        SafeParcelWriter.zzc(parcel, 8, 4);
        parcel.writeInt(sequenceNumber);
        int status = this.zzi;
        SafeParcelWriter.zzc(parcel, 9, 4);
        parcel.writeInt(status);
        SafeParcelWriter.zzb(parcel, headerPosition);
    }
}
