/*
 * Parcelable response that holds a list of ExternalSensorParcelable2 entries, written as
 * typed-list field 1, with each entry serialized by its own writeToParcel. Equality, hashing and
 * toString depend on that list alone.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

import java.util.List;

public final class GetSavedSensorsResponse extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new GetSavedSensorsResponseCreator();
    /**
     * No constructor takes the list, so it is assigned after construction. hashCode dereferences
     * it directly, while toString prints whatever it holds.
     */
    public List<ExternalSensorParcelable2> sensors;
    
    @Override
    public final boolean equals(final Object other) {
        return this == other || (other instanceof GetSavedSensorsResponse && zzuhs.zzi(this.sensors, ((GetSavedSensorsResponse)other).sensors));
    }
    
    @Override
    public final int hashCode() {
        // List.hashCode combines each element's hash, so two responses with equal sensors in the
        // same order hash alike.
        return this.sensors.hashCode();
    }
    
    @Override
    public final String toString() {
        return "GetSavedSensorsResponse(sensors=" + this.sensors + ")";
    }
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        zzuhs.zze(dest, "dest");
        final int beginObjectHeader = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.writeTypedList(dest, 1, this.sensors, false);
        SafeParcelWriter.zzb(dest, beginObjectHeader);
    }
}
