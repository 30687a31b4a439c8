/*
 * Parcelable request that carries a single sensor identifier, fixed at construction after
 * zzuhs.zze runs on it. Equality and hashing depend only on that identifier. writeToParcel nests
 * the identifier as field 1 inside an object header, which the companion creator reads back using
 * ExternalSensorIdentifierParcelable.CREATOR.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ForceDisconnectSensorRequest extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ForceDisconnectSensorRequestCreator();
    public final ExternalSensorIdentifierParcelable identifier;

    public ForceDisconnectSensorRequest(final ExternalSensorIdentifierParcelable identifier) {
        super();
        // The identifier check runs ahead of any field being set.
        zzuhs.zze(identifier, "identifier");
        this.identifier = identifier;
    }
    
    @Override
    public final boolean equals(final Object other) {
        return this == other || (other instanceof ForceDisconnectSensorRequest && zzuhs.zzi(this.identifier, ((ForceDisconnectSensorRequest)other).identifier));
    }
    
    @Override
    public final int hashCode() {
        // Delegates to the identifier's hash, type * 31 plus the address hash, so equal
        // identifiers give equal requests and equal hashes.
        return this.identifier.hashCode();
    }
    
    @Override
    public final String toString() {
        return "ForceDisconnectSensorRequest(identifier=" + this.identifier + ")";
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        zzuhs.zze(dest, "dest");
        final ExternalSensorIdentifierParcelable identifier = this.identifier;
        final int beginObjectHeader = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.writeParcelable(dest, 1, identifier, flags, false);
        SafeParcelWriter.zzb(dest, beginObjectHeader);
    }
}
