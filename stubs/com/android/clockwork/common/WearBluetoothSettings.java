// Stand-in for the watch platform's com.android.clockwork.common.WearBluetoothSettings (not in
// android-all): reads a key/value row of the bluetooth table of the wearable settings provider.
package com.android.clockwork.common;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class WearBluetoothSettings {
    public static final Uri CONTENT_URI =
            Uri.parse("content://com.google.android.wearable.settings/bluetooth");

    private WearBluetoothSettings() {}

    /** The value stored under {@code key}, or null when the provider or the key is absent. */
    public static String getString(ContentResolver resolver, String key) {
        try (Cursor cursor = resolver.query(CONTENT_URI, null, null, null, null)) {
            if (cursor == null) {
                return null;
            }
            int keyColumn = cursor.getColumnIndex("key");
            int valueColumn = cursor.getColumnIndex("value");
            while (cursor.moveToNext()) {
                if (key.equals(cursor.getString(keyColumn))) {
                    return cursor.getString(valueColumn);
                }
            }
        } catch (RuntimeException e) {
            // No such provider: nothing is stored.
        }
        return null;
    }
}
