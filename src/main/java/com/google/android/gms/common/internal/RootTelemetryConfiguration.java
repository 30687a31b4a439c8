/*
 * Holds five values fixed at construction, three ints and two booleans. It writes them to a Parcel
 * as five four-byte int fields, numbered 1 to 5, inside a SafeParcelWriter header.
 */
package com.google.android.gms.common.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public class RootTelemetryConfiguration extends AbstractSafeParcelable {

    public static final Parcelable.Creator CREATOR = new zzbv();
    public final int zza;
    public final boolean zzb;
    public final boolean zzc;
    public final int zzd;
    public final int zze;

    public RootTelemetryConfiguration(int version, boolean loggingEnabled, boolean tracingEnabled, int samplingRate, int maxBatchSize) {
        this.zza = version;
        this.zzb = loggingEnabled;
        this.zzc = tracingEnabled;
        this.zzd = samplingRate;
        this.zze = maxBatchSize;
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i) {
        // The header opens here and zzb closes it after field 5, so every field written between
        // these two calls falls inside it.
        int headerPosition = SafeParcelWriter.zza(parcel, 20293);
        int version = this.zza;
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(version);
        // Booleans are stored as ints, true as 1 and false as 0, so each takes the same 4-byte
        // slot as the other fields.
        int loggingEnabled = this.zzb ? 1 : 0;
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(loggingEnabled);
        int tracingEnabled = this.zzc ? 1 : 0;
        SafeParcelWriter.zzc(parcel, 3, 4);
        parcel.writeInt(tracingEnabled);
        int samplingRate = this.zzd;
        SafeParcelWriter.zzc(parcel, 4, 4);
        parcel.writeInt(samplingRate);
        int maxBatchSize = this.zze;
        SafeParcelWriter.zzc(parcel, 5, 4);
        parcel.writeInt(maxBatchSize);
        SafeParcelWriter.zzb(parcel, headerPosition);
    }
}
