/*
 * Holds an app's name, package name, install title, install message and an optional flag as a
 * field-mapped safe parcelable keyed by ids 2 to 6. setFields decides which ids isFieldSet reports
 * and which ones writeToParcel emits. getFieldValue reads any mapped id, whether or not it is set.
 */
package com.google.android.gms.smartdevice.d2d;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.internal.safeparcel.SafeParcelWriter;
import com.google.android.gms.common.server.response.FastJsonResponse$Field;
import com.google.android.gms.smartdevice.utils.zza;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public class CompanionApp extends zza {
    public static final Parcelable.Creator CREATOR = new zzk();
    public static final HashMap fieldMappings = new HashMap<>();
    public String appName;
    public String installMessage;
    public String installTitle;
    public boolean optional;
    public String packageName;
    public Set setFields;

    static {
        // The JSON key "isOptional" maps to the optional field under id 6. The other keys match
        // their field names.
        fieldMappings.put("appName", FastJsonResponse$Field.forString(2, "appName"));
        fieldMappings.put("packageName", FastJsonResponse$Field.forString(3, "packageName"));
        fieldMappings.put("installTitle", FastJsonResponse$Field.forString(4, "installTitle"));
        fieldMappings.put("installMessage", FastJsonResponse$Field.forString(5, "installMessage"));
        fieldMappings.put("isOptional", FastJsonResponse$Field.forBoolean(6, "isOptional"));
    }

    @Override
    public final Map getFieldMappings() {
        return fieldMappings;
    }

    @Override
    public final Object getFieldValue(FastJsonResponse$Field field) {
        switch (field.mSafeParcelableFieldId) {
            default: {
                // Ids outside 2 to 6 hand the field to the helper call and return null.
                Buffer$$ExternalSyntheticBUOutline0.m$1(zzg.zzc(field));
                return null;
            }
            case 6: {
                return this.optional;
            }
            case 5: {
                return this.installMessage;
            }
            case 4: {
                return this.installTitle;
            }
            case 3: {
                return this.packageName;
            }
            case 2: {
                return this.appName;
            }

        }
    }

    @Override
    public final boolean isFieldSet(FastJsonResponse$Field field) {
        return this.setFields.contains(field.mSafeParcelableFieldId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.zza(parcel, 20293);
        Set set = this.setFields;
        // Each string is written only when its id is in setFields. An absent id leaves that field
        // out of the parcel entirely, so a reader sees it as unset.
        if (set.contains(2)) {
            SafeParcelWriter.writeString(parcel, 2, this.appName, true);
        }
        if (set.contains(3)) {
            SafeParcelWriter.writeString(parcel, 3, this.packageName, true);
        }
        if (set.contains(4)) {
            SafeParcelWriter.writeString(parcel, 4, this.installTitle, true);
        }
        if (set.contains(5)) {
            SafeParcelWriter.writeString(parcel, 5, this.installMessage, true);
        }
        if (set.contains(6)) {
            // The flag is stored as an int, 1 for true and 0 for false, after zzc is given id 6
            // and the width 4.
            boolean value = this.optional;
            SafeParcelWriter.zzc(parcel, 6, 4);
            parcel.writeInt(value ? 1 : 0);
        }
        SafeParcelWriter.zzb(parcel, start);
    }
}
