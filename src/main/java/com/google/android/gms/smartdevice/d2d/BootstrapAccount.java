/*
 * Carries an account's email, type, flags and display details as a field-mapped safe parcelable,
 * where each value has a numeric id from 2 to 9 and setFields records which ids hold data.
 * getFieldValue and writeToParcel both dispatch on those ids. writeToParcel emits only ids found
 * in setFields, so a field assigned without adding its id is left out of the parcel. equals
 * compares only the email strings, after normalizing them.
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

public class BootstrapAccount extends zza {
    public static final Parcelable.Creator CREATOR = new zze();
    public static final HashMap fieldMappings = new HashMap<>();
    public String avatarString;
    public String displayName;
    public String email;
    public String givenName;
    public boolean managed;
    public String parentId;
    public Set setFields;
    public String type;
    public boolean supervised;

    static {
        // JSON keys differ from field names in places: "name" is id 2 and reads the email field,
        // while "isManaged" and "isSupervised" read managed and supervised.
        fieldMappings.put("name", FastJsonResponse$Field.forString(2, "name"));
        fieldMappings.put("type", FastJsonResponse$Field.forString(3, "type"));
        fieldMappings.put("isManaged", FastJsonResponse$Field.forBoolean(4, "isManaged"));
        fieldMappings.put("parentId", FastJsonResponse$Field.forString(5, "parentId"));
        fieldMappings.put("isSupervised", FastJsonResponse$Field.forBoolean(6, "isSupervised"));
        fieldMappings.put("displayName", FastJsonResponse$Field.forString(7, "displayName"));
        fieldMappings.put("givenName", FastJsonResponse$Field.forString(8, "givenName"));
        fieldMappings.put("avatarString", FastJsonResponse$Field.forString(9, "avatarString"));
    }

    // Account names match regardless of dots, ASCII letter case and the googlemail.com alias
    @Override
    public final boolean equals(Object object) {
        if (!(object instanceof BootstrapAccount)) {
            return false;
        }
        BootstrapAccount other = (BootstrapAccount) object;
        // Both emails must be non-null, since replace is called on each. The alias rewrite is
        // case-sensitive. The -1 limit keeps trailing empty pieces, though they add nothing once
        // rejoined.
        String[] parts = this.email.replace("@googlemail.com", "@gmail.com").split("\\.", -1);
        String[] otherParts = other.email.replace("@googlemail.com", "@gmail.com").split("\\.", -1);
        StringBuilder stringBuilder = new StringBuilder();
        StringBuilder stringBuilder2 = new StringBuilder();
        String[] strings = parts;
        int length = strings.length;
        int otherIndex = 0;
        int index = 0;
        do {
            if (index >= length) break;
            stringBuilder.append(strings[index]);
            ++index;
        } while (true);
        strings = otherParts;
        length = strings.length;
        do {
            if (otherIndex >= length) break;
            stringBuilder2.append(strings[otherIndex]);
            ++otherIndex;
        } while (true);
        String joined = stringBuilder.toString();
        String otherJoined = stringBuilder2.toString();
        if (joined == otherJoined) {
            return true;
        }
        // Strings of different length can never match, because the case folding below maps one
        // char to one char.
        length = joined.length();
        if (length != otherJoined.length()) {
            return false;
        }
        for (int i = 0; i < length; ++i) {
            char c = joined.charAt(i);
            char c2 = otherJoined.charAt(i);
            // OR-ing with 32 folds ASCII uppercase onto lowercase, and subtracting 97 gives a
            // letter index. The char cast wraps negatives to large values, so only ASCII letters
            // land below 26. For example, 'Q' gives 113-97=16, the same as 'q', while '@' gives
            // 96-97, which wraps to 65535, so non-letters must match exactly.
            char letter = (char) ((c | 32) - 97);
            if (c == c2 || letter < 26 && letter == (char) ((c2 | 32) - 97)) continue;
            return false;
        }
        return true;
    }

    @Override
    public final Map getFieldMappings() {
        return fieldMappings;
    }

    @Override
    public final Object getFieldValue(FastJsonResponse$Field field) {
        // Ids 2 to 9 map to fields independently of declaration order, and booleans come back
        // autoboxed. Unknown ids go to the helper call and yield null.
        switch (field.mSafeParcelableFieldId) {
            default: {
                Buffer$$ExternalSyntheticBUOutline0.m$1(zzg.zzc(field));
                return null;
            }
            case 9: {
                return this.avatarString;
            }
            case 8: {
                return this.givenName;
            }
            case 7: {
                return this.displayName;
            }
            case 6: {
                return this.supervised;
            }
            case 5: {
                return this.parentId;
            }
            case 4: {
                return this.managed;
            }
            case 3: {
                return this.type;
            }
            case 2: {
                return this.email;
            }

        }
    }

    @Override
    public final boolean isFieldSet(FastJsonResponse$Field field) {
        // setFields holds boxed Integer ids, so the int id is autoboxed for the lookup. setFields
        // must be non-null here and in writeToParcel.
        return this.setFields.contains(field.mSafeParcelableFieldId);
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int start = SafeParcelWriter.zza(parcel, 20293);
        Set set = this.setFields;
        if (set.contains(2)) {
            SafeParcelWriter.writeString(parcel, 2, this.email, true);
        }
        if (set.contains(3)) {
            SafeParcelWriter.writeString(parcel, 3, this.type, true);
        }
        // Booleans are stored as an int, 1 for true and 0 for false, after zzc is given the id and
        // 4, the width of writeInt.
        if (set.contains(4)) {
            boolean value = this.managed;
            SafeParcelWriter.zzc(parcel, 4, 4);
            parcel.writeInt(value ? 1 : 0);
        }
        if (set.contains(5)) {
            SafeParcelWriter.writeString(parcel, 5, this.parentId, true);
        }
        if (set.contains(6)) {
            boolean value = this.supervised;
            SafeParcelWriter.zzc(parcel, 6, 4);
            parcel.writeInt(value ? 1 : 0);
        }
        if (set.contains(7)) {
            SafeParcelWriter.writeString(parcel, 7, this.displayName, true);
        }
        if (set.contains(8)) {
            SafeParcelWriter.writeString(parcel, 8, this.givenName, true);
        }
        if (set.contains(9)) {
            SafeParcelWriter.writeString(parcel, 9, this.avatarString, true);
        }
        // zzb takes the start position returned by zza, pairing the two calls around every field
        // written in between.
        SafeParcelWriter.zzb(parcel, start);
    }
}
