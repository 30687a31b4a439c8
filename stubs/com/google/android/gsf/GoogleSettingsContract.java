// Stand-in for the Google services framework's GoogleSettingsContract (com.google.android.gsf, not
// served by any registry): writes name/value rows into the partner table of the Google settings
// content provider.
package com.google.android.gsf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.net.Uri;

public final class GoogleSettingsContract {
    private GoogleSettingsContract() {}

    /** The partner settings table. */
    public static final class Partner {
        public static final Uri CONTENT_URI = Uri.parse("content://com.google.settings/partner");

        private Partner() {}

        /** Stores {@code value} under {@code name}; false when the provider refused it. */
        public static boolean putInt(ContentResolver resolver, String name, int value) {
            ContentValues values = new ContentValues();
            values.put("name", name);
            values.put("value", Integer.toString(value));
            try {
                return resolver.insert(CONTENT_URI, values) != null;
            } catch (RuntimeException e) {
                return false;
            }
        }
    }
}
