/*
 * Serializes a completion result of twelve values under fixed ids 2 to 13, writing every field on
 * each call with no set-field check. Only writeToParcel fixes which id each field gets, not
 * declaration order, so ids and fields must stay paired there whenever either changes.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.ArrayList;

public class BootstrapCompletionResult extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzf();
    public ArrayList zzc;
    public int zzi;
    public ArrayList zzl;
    public int zzf;
    public BootstrapAccount zzd;
    public ArrayList zze;
    public int zza;
    public String zzb;
    public BootstrapAccount zzj;
    public long zzg;
    public boolean zzh;
    public ArrayList zzk;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(this.zza);
        SafeParcelWriter.writeString(parcel, 3, this.zzb, false);
        SafeParcelWriter.writeTypedList(parcel, 4, this.zzc, false);
        // zzd here and zzj at id 11 are written as nested BootstrapAccount parcels, with the
        // caller's flags passed through.
        SafeParcelWriter.writeParcelable(parcel, 5, this.zzd, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 6, this.zze, false);
        SafeParcelWriter.zzc(parcel, 7, 4);
        parcel.writeInt(this.zzf);
        // The long at id 8 is announced with width 8 to match writeLong, while the ints and the
        // boolean use 4. The boolean at id 9 is written as 1 or 0.
        long value = this.zzg;
        SafeParcelWriter.zzc(parcel, 8, 8);
        parcel.writeLong(value);
        boolean flag = this.zzh;
        SafeParcelWriter.zzc(parcel, 9, 4);
        parcel.writeInt(flag ? 1 : 0);
        SafeParcelWriter.zzc(parcel, 10, 4);
        parcel.writeInt(this.zzi);
        SafeParcelWriter.writeParcelable(parcel, 11, this.zzj, flags, false);
        SafeParcelWriter.writeTypedList(parcel, 12, this.zzk, false);
        SafeParcelWriter.writeTypedList(parcel, 13, this.zzl, false);
        SafeParcelWriter.zzb(parcel, start);
    }
}
