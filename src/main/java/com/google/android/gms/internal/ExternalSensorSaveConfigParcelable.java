/*
 * Immutable parcelable that carries one sensor config to save: an int type plus two optional
 * Integers for wheel circumference and crank length. The four-argument constructor can null either
 * optional value using mask bits, then delegates to the three-argument constructor. writeToParcel
 * stores the three values as fields 1 to 3, which the companion creator reads back into the
 * three-argument constructor. hashCode counts a null Integer as 0.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class ExternalSensorSaveConfigParcelable extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR;
    public final int configType;
    public final Integer wheelCircumferenceMm;
    public final Integer crankLength;

    static {
        CREATOR = new ExternalSensorSaveConfigParcelableCreator();
    }

    /**
     * No checks are made, so any configType and any mix of null values are accepted.
     */
    public ExternalSensorSaveConfigParcelable(final int configType, final Integer wheelCircumferenceMm, final Integer crankLength) {
        this.configType = configType;
        this.wheelCircumferenceMm = wheelCircumferenceMm;
        this.crankLength = crankLength;
    }

    // Bits 2 and 4 of the mask replace the optional values with null.
    public ExternalSensorSaveConfigParcelable(final int configType, final Integer wheelCircumferenceMm, final Integer crankLength, final int defaultsMask) {
        // For example, mask 6 nulls both values, so (1, 700, 170, 6) yields configType 1 with both
        // Integers null. The bit with value 1 is never tested.
        this(configType, (defaultsMask & 2) != 0 ? null : wheelCircumferenceMm, (defaultsMask & 4) != 0 ? null : crankLength);
    }
    
    @Override
    public final boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ExternalSensorSaveConfigParcelable)) {
            return false;
        }
        if (this.configType != ((ExternalSensorSaveConfigParcelable)other).configType) {
            return false;
        }
        if (!zzuhs.zzi(this.wheelCircumferenceMm, ((ExternalSensorSaveConfigParcelable)other).wheelCircumferenceMm)) {
            return false;
        }
        if (!zzuhs.zzi(this.crankLength, ((ExternalSensorSaveConfigParcelable)other).crankLength)) {
            return false;
        }
        return true;
    }
    
    @Override
    public final int hashCode() {
        final Integer wheelCircumferenceMm = this.wheelCircumferenceMm;
        int hashCode;
        if (wheelCircumferenceMm == null) {
            hashCode = 0;
        }
        else {
            hashCode = wheelCircumferenceMm.hashCode();
        }
        final int configType = this.configType;
        final Integer crankLength = this.crankLength;
        int hashCode2;
        if (crankLength == null) {
            hashCode2 = 0;
        }
        else {
            hashCode2 = crankLength.hashCode();
        }
        // For example, configType 1, wheel 700 and crank null give (31 + 700) * 31 + 0 = 22661.
        return (configType * 31 + hashCode) * 31 + hashCode2;
    }
    
    @Override
    public final String toString() {
        return "ExternalSensorSaveConfigParcelable(configType=" + this.configType + ", wheelCircumferenceMm=" + this.wheelCircumferenceMm + ", crankLength=" + this.crankLength + ")";
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        zzuhs.zze(dest, "dest");
        final int beginObjectHeader = SafeParcelWriter.zza(dest, 20293);
        final int configType = this.configType;
        // configType is written as field 1 after zzc, and the two optional values go through
        // writeIntegerObject as fields 2 and 3.
        SafeParcelWriter.zzc(dest, 1, 4);
        dest.writeInt(configType);
        SafeParcelWriter.writeIntegerObject(dest, 2, this.wheelCircumferenceMm);
        SafeParcelWriter.writeIntegerObject(dest, 3, this.crankLength);
        SafeParcelWriter.zzb(dest, beginObjectHeader);
    }
}
