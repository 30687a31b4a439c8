/*
 * Parcelable that carries a sensor identifier as an int type plus a MAC address string. Equality
 * and hashing use both fields, and toString masks the address. writeToParcel writes the type as
 * field 1 and the address as field 2 inside an object header, which is the layout the companion
 * creator reads back.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ExternalSensorIdentifierParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ExternalSensorIdentifierParcelableCreator();
    public final int type;
    public final String macAddress;

    /**
     * The macAddress is passed to zzuhs.zze before super() runs, so that call happens before any
     * field is assigned.
     */
    public ExternalSensorIdentifierParcelable(int type, String macAddress) {
        zzuhs.zze(macAddress, "macAddress");
        super();
        this.type = type;
        this.macAddress = macAddress;
    }
    
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExternalSensorIdentifierParcelable)) {
            return false;
        }
        if (this.type != ((ExternalSensorIdentifierParcelable) other).type) {
            return false;
        }
        if (!zzuhs.zzi(this.macAddress, ((ExternalSensorIdentifierParcelable) other).macAddress)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Combines the two fields as type * 31 plus the address hash, so type 1 contributes 31.
        return this.type * 31 + this.macAddress.hashCode();
    }
    
    @Override
    public final String toString() {
        // Only the last part of the address is shown.
        String maskedMacAddress;
        // The parts come from zzuix.zzf with a colon separator. When there are six parts, only the
        // fifth and sixth are kept after four XX groups.
        List parts = zzuix.zzf(this.macAddress, new String[] {":"});
        if (parts.size() == 6) {
            maskedMacAddress = "XX:XX:XX:XX:" + parts.get(4) + ":" + parts.get(5);
        }
        else if (this.macAddress.length() >= 8) {
            int length = this.macAddress.length();
            // Math.min always yields 4 in this branch, because length is at least 8.
            maskedMacAddress = "XXXX".concat(this.macAddress.substring(length - Math.min(4, length)));
        }
        else {
            maskedMacAddress = "XXXX";
        }
        return "ExternalSensorIdentifierParcelable(type=" + this.type + ", macAddress=" + maskedMacAddress + ")";
    }
    
    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        zzuhs.zze(dest, "dest");
        // The value returned by zza is handed to zzb to close the object. Field 1 is written as a
        // raw int after zzc, and field 2 as a string.
        final int beginObjectHeader = SafeParcelWriter.zza(dest, 20293);
        final int type = this.type;
        SafeParcelWriter.zzc(dest, 1, 4);
        dest.writeInt(type);
        SafeParcelWriter.writeString(dest, 2, this.macAddress, false);
        SafeParcelWriter.zzb(dest, beginObjectHeader);
    }
}
