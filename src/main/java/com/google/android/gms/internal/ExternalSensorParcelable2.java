/*
 * Mutable parcelable that describes one saved external sensor as raw wire values: a nested
 * identifier, a name, a type string, lists of data-type and feature strings, and a list of config
 * parcelables. ExternalSensorParcelableCreator fills it from a parcel, and ExternalSensorConverter
 * turns it into an ExternalSensor by mapping the strings to enums. The fields are public and
 * non-final, so equals and hashCode reflect whatever values the fields hold at call time.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class ExternalSensorParcelable2 extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new ExternalSensorParcelableCreator();
    /**
     * The creator passes identifier, name and typeValue to zzuhs.zze. The three lists can stay
     * null when they are absent from the parcel.
     */
    public ExternalSensorIdentifierParcelable identifier;
    public String name;
    public String typeValue;
    public List<String> supportedDataTypes;
    public List<ExternalSensorConfigParcelable> configValues;
    public List<String> supportedFeatures;
    
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExternalSensorParcelable2)) {
            return false;
        }
        if (!zzuhs.zzi(this.identifier, ((ExternalSensorParcelable2)other).identifier)) {
            return false;
        }
        if (!zzuhs.zzi(this.name, ((ExternalSensorParcelable2)other).name)) {
            return false;
        }
        if (!zzuhs.zzi(this.typeValue, ((ExternalSensorParcelable2)other).typeValue)) {
            return false;
        }
        if (!zzuhs.zzi(this.supportedDataTypes, ((ExternalSensorParcelable2)other).supportedDataTypes)) {
            return false;
        }
        if (!zzuhs.zzi(this.configValues, ((ExternalSensorParcelable2)other).configValues)) {
            return false;
        }
        if (!zzuhs.zzi(this.supportedFeatures, ((ExternalSensorParcelable2)other).supportedFeatures)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        // Each field is folded in with a 31 multiplier. The three lists count as 0 when null,
        // while identifier, name and typeValue are dereferenced directly.
        return ((((this.identifier.hashCode() * 31 + this.name.hashCode()) * 31 + this.typeValue.hashCode()) * 31 + ((this.supportedDataTypes == null) ? 0 : this.supportedDataTypes.hashCode())) * 31 + ((this.configValues == null) ? 0 : this.configValues.hashCode())) * 31 + ((this.supportedFeatures == null) ? 0 : this.supportedFeatures.hashCode());
    }
    
    @Override
    public final String toString() {
        // The list labels here differ from the field names, and the identifier prints through its
        // own masked toString, so the full MAC address does not appear.
        return "ExternalSensorParcelable(identifier=" + this.identifier + ", name=" + this.name + ", typeValue=" + this.typeValue + ", supportedDataTypesValueList=" + this.supportedDataTypes + ", configValues=" + this.configValues + ", supportedFeaturesValueList=" + this.supportedFeatures + ")";
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        zzuhs.zze(dest, "dest");
        final int beginObjectHeader = SafeParcelWriter.zza(dest, 20293);
        // The field numbers 1 to 6 must match the cases in ExternalSensorParcelableCreator, which
        // reads the same numbers back into the same fields.
        SafeParcelWriter.writeParcelable(dest, 1, this.identifier, flags, false);
        SafeParcelWriter.writeString(dest, 2, this.name, false);
        SafeParcelWriter.writeString(dest, 3, this.typeValue, false);
        SafeParcelWriter.writeStringList(dest, 4, this.supportedDataTypes, false);
        SafeParcelWriter.writeTypedList(dest, 5, this.configValues, false);
        SafeParcelWriter.writeStringList(dest, 6, this.supportedFeatures, false);
        SafeParcelWriter.zzb(dest, beginObjectHeader);
    }
}
