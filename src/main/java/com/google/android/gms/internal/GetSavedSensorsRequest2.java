/*
 * Parcelable request with no fields. writeToParcel only opens and closes an object header, so the
 * parcel carries nothing else, and CREATOR is a GetSavedSensorsRequestCreator.
 */
package com.google.android.gms.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class GetSavedSensorsRequest2 extends AbstractSafeParcelable {
    
    public static final Parcelable.Creator CREATOR = new GetSavedSensorsRequestCreator();
    
    @Override
    public final void writeToParcel(final Parcel dest, final int flags) {
        zzuhs.zze(dest, "dest");
        final int beginObjectHeader = SafeParcelWriter.zza(dest, 20293);
        SafeParcelWriter.zzb(dest, beginObjectHeader);
    }
}
