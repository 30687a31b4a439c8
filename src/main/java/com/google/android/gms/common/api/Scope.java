/*
 * A parcelable scope made of an int version and a non-empty URI string, written as SafeParcel
 * field 1 (int) and field 2 (string) and read back by the creator zzl. Equality, hashing and
 * toString all use only the URI.
 */
package com.google.android.gms.common.api;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.android.gms.common.internal.ReflectedParcelable;
import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class Scope extends AbstractSafeParcelable implements ReflectedParcelable {
    public static final Parcelable.Creator CREATOR = new zzl();
    public final int zza;
    public final String zzb;

    public Scope(int version, String scopeUri) {
        // A null or empty URI passes its message to the helper and then hits throw null, which
        // raises a NullPointerException.
        if (!TextUtils.isEmpty(scopeUri)) {
            this.zza = version;
            this.zzb = scopeUri;
            return;
        }
        Buffer$$ExternalSyntheticBUOutline0.m("scopeUri must not be null or empty");
        throw null;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Scope)) {
            return false;
        }
        Scope scope = (Scope) obj;
        String uri = this.zzb;
        String otherUri = scope.zzb;
        // The version is ignored, so Scope(1, "a") equals Scope(2, "a").
        if (uri.equals(otherUri)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.zzb.hashCode();
    }

    @Override
    public final String toString() {
        return this.zzb;
    }

    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int i) {
        int version = this.zza;
        int headerStart = SafeParcelWriter.zza(parcel, 20293);
        SafeParcelWriter.zzc(parcel, 1, 4);
        parcel.writeInt(version);
        SafeParcelWriter.writeString(parcel, 2, this.zzb, false);
        SafeParcelWriter.zzb(parcel, headerStart);
    }
}
