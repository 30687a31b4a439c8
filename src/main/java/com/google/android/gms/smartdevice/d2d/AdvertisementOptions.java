/*
 * Holds one integer option, verificationStyle, under safe-parcel field id 1, with a one-entry
 * field map describing it. setFields decides which ids count as present: isFieldSet checks it, and
 * writeToParcel writes the value only once id 1 has been added to it.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.ArrayMap;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.smartdevice.utils.zza;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public class AdvertisementOptions extends zza {
    public static final Parcelable.Creator CREATOR = new zzb();
    public static final Map fieldMappings;
    public Set setFields;
    public int verificationStyle;

    static {
        // The map starts at capacity 0 and grows on put. It is then wrapped read-only, so the
        // static table cannot be changed afterwards.
        ArrayMap arrayMap = new ArrayMap(0);
        arrayMap.put("verificationStyle", FastJsonResponse$Field.forInteger(1, "verificationStyle"));
        fieldMappings = Collections.unmodifiableMap(arrayMap);
    }

    @Override
    public final Object getFieldValue(FastJsonResponse$Field field) {
        if (field.mSafeParcelableFieldId == 1) {
            return verificationStyle;
        }
        // Any id other than 1 passes the field to the helper call and falls through to return
        // null.
        Buffer$$ExternalSyntheticBUOutline0.m$1(zzg.zzc(field));
        return null;
    }

    @Override
    public final boolean isFieldSet(FastJsonResponse$Field field) {
        return setFields.contains(field.mSafeParcelableFieldId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.zza(parcel, 20293);
        if (setFields.contains(1)) {
            int verificationStyle = this.verificationStyle;
            SafeParcelWriter.zzc(parcel, 1, 4);
            parcel.writeInt(verificationStyle);
        }
        SafeParcelWriter.zzb(parcel, start);
    }
}
