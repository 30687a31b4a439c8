/*
 * Pairs a version int with a list and writes both to a Parcel between the header open and close
 * calls. The version goes to field 1 and the list to field 2 as a typed list.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public class TelemetryData extends AbstractSafeParcelable {

    public static final Parcelable.Creator CREATOR = new zzcb();
    public final int zza;
    /**
     * Unlike zza, this reference is not final and may be replaced after construction.
     */
    public List zzb;

    public TelemetryData(int version, List methodInvocations) {
        this.zza = version;
        this.zzb = methodInvocations;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        int headerPosition = SafeParcelWriter.zza(parcel, 20293);
        int version = this.zza;
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(version);
        SafeParcelWriter.writeTypedList(parcel, 2, zzb, false);
        SafeParcelWriter.zzb(parcel, headerPosition);
    }
}
