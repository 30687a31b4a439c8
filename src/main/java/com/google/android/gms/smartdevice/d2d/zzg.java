/*
 * Builds the messages used in SafeParcel parse errors. zza reports the end offset that a reader
 * overran, and zzc names a field whose SafeParcelable id is not recognised.
 */
package com.google.android.gms.smartdevice.d2d;

import com.google.android.gms.common.server.response.FastJsonResponse;

public abstract class zzg {
    public static String zza(int i) {
        StringBuilder sb = new StringBuilder(31);
        sb.append("Overread allowed size end=");
        sb.append(i);
        return sb.toString();
    }

    public static String zzc(FastJsonResponse.Field<?, ?> field) {
        StringBuilder sb = new StringBuilder(41);
        sb.append("Unknown SafeParcelable id=");
        sb.append(field.mSafeParcelableFieldId);
        return sb.toString();
    }
}
