/*
 * Parcelable request that carries a zzta, its filter array and its string across a safe parcel.
 * The constructor copies zzm and zzn from the zzta into zzb and zzc and leaves zzd null.
 * writeToParcel writes zza as a binder at field 2, the filters at 3 and the two strings at 4 and 5
 * inside one object header.
 */
package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzj extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzk();
    public zzmk zza;
    public IntentFilter[] zzb;
    public String zzc;
    public String zzd;

    public zzj(zzta channelRequest) {
        this.zza = channelRequest;
        this.zzb = channelRequest.zzm;
        this.zzc = channelRequest.zzn;
        this.zzd = null;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        IInterface iInterface = this.zza;
        // The position returned here is passed to zzb after the last field, which closes the
        // object, so every field write must stay between the two calls.
        int zza = SafeParcelWriter.zza(parcel, 20293);
        // A null zza is written as a null binder rather than throwing.
        SafeParcelWriter.writeIBinder(parcel, 2, iInterface == null ? null : iInterface.asBinder());
        SafeParcelWriter.writeTypedArray(parcel, 3, this.zzb, i);
        // With false, a null string is left out instead of written as null, so the reader sees the
        // field as absent.
        SafeParcelWriter.writeString(parcel, 4, this.zzc, false);
        SafeParcelWriter.writeString(parcel, 5, this.zzd, false);
        SafeParcelWriter.zzb(parcel, zza);
    }

    public zzj() {
    }
}
