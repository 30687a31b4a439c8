/*
 * Writes an object with no fields, making only the stream's opening and closing calls with nothing
 * between them. zzll accepts that empty stream.
 */
package com.google.android.gms.wearable.internal;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.AbstractSafeParcelable;
import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;

public final class zzlk extends AbstractSafeParcelable {
    public static final Parcelable.Creator CREATOR = new zzll();

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        SafeParcelWriter.zzb(dest, SafeParcelWriter.zza(dest, 20293));
    }
}
