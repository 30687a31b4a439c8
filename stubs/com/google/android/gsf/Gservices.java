// Stand-in for the Google services framework's Gservices (com.google.android.gsf, not served by
// any registry): reads a server-set value by key from the gservices content provider; where the
// provider or the key is absent, the caller's default stands.
package com.google.android.gsf;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class Gservices {
    /** The provider of server-set values: one row per key asked, columns (name, value). */
    public static final Uri CONTENT_URI = Uri.parse("content://com.google.android.gsf.gservices");

    private Gservices() {}

    /** Returns the value of {@code key}, or {@code defValue} if none is set. */
    public static String getString(ContentResolver resolver, String key, String defValue) {
        if (resolver == null) {
            return defValue;
        }
        try (Cursor cursor =
                resolver.query(CONTENT_URI, null, null, new String[] {key}, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(1)) {
                return cursor.getString(1);
            }
        } catch (RuntimeException e) {
            // No such provider on this device: the default stands.
        }
        return defValue;
    }

    /** Returns the value of {@code key} as a long, or {@code defValue} if none or not a number. */
    public static long getLong(ContentResolver resolver, String key, long defValue) {
        String value = getString(resolver, key, null);
        if (value != null) {
            try {
                return Long.parseLong(value);
            } catch (NumberFormatException e) {
                // Not a number: the default stands.
            }
        }
        return defValue;
    }
}
