/*
 * Carries an optional ComplianceOptions and a boolean across a Parcel in SafeParcel layout,
 * preceded by a marker int; the creator zzb reads it back. When the marker is absent, zzb returns
 * the shared static instance zzb_2 instead of building a new object. If zze is set, writeToParcel
 * writes nothing and instead moves the parcel's position and size back four bytes.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.MutableObjectList$$ExternalSyntheticOutline0;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.Arrays;
import java.util.Objects;

public final class ApiMetadata extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR;
    public static final ApiMetadata zzb_2;
    public boolean zze;
    public final boolean zzd;
    public final ComplianceOptions zzc;

    static {
        zzb creator = zzb.zza;
        // The shared default has null options and enabled false, with zze left false.
        ApiMetadata apiMetadata = new ApiMetadata(null, false);
        apiMetadata.zze = false;
        zzb_2 = apiMetadata;
        CREATOR = creator;
    }

    public ApiMetadata(ComplianceOptions complianceOptions, boolean enabled) {
        this.zzc = complianceOptions;
        this.zzd = enabled;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof ApiMetadata) {
            ApiMetadata apiMetadata = (ApiMetadata) obj;
            // All three fields take part in equality, matching hashCode, although toString shows
            // only the options.
            if (Objects.equals(this.zzc, apiMetadata.zzc) && zze == apiMetadata.zze && this.zzd == apiMetadata.zzd) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.zzc, Boolean.valueOf(zze), Boolean.valueOf(this.zzd)});
    }

    @Override
    public final String toString() {
        ComplianceOptions complianceOptions = this.zzc;
        String valueOf = String.valueOf(complianceOptions);
        return MutableObjectList$$ExternalSyntheticOutline0.m("ApiMetadata(complianceOptions=", valueOf, ")");
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        if (zze) {
            // Both position and size shrink by four, so the int written just before this object is
            // dropped from the parcel.
            parcel.setDataPosition(parcel.dataPosition() - 4);
            parcel.setDataSize(parcel.dataSize() - 4);
            return;
        }
        // Marker read back by the creator to tell a written object from an omitted one
        parcel.writeInt(-204102970);
        // The returned start offset is passed to zzb at the end to close the header.
        int headerStart = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.writeParcelable(parcel, 1, this.zzc, i, false);
        boolean value = this.zzd;
        // Field 2 has a fixed four-byte size and holds the boolean as 1 or 0.
        SafeParcelWriter.zzc(parcel, 2, 4);
        parcel.writeInt(value ? 1 : 0);
        SafeParcelWriter.zzb(parcel, headerStart);
    }
}
