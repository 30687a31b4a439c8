/*
 * Common contract over one settings table: typed reads with a fallback, writes that report
 * success, and a content Uri per key. The Global, System and Secure singletons implement it, and
 * the setting classes call it with their stored resolver and key.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;
import android.net.Uri;

/** [SettingsScope] allows us to expose similar interfaces for various content resolver scopes. */
public interface SettingsScope {
    public float getFloat(ContentResolver contentResolver, String key, float defaultValue);

    public int getInt(ContentResolver contentResolver, String key, int defaultValue);

    public long getLong(ContentResolver contentResolver, String key, long defaultValue);

    public String getString(ContentResolver contentResolver, String key, String defaultValue);

    /**
     * Gives the content Uri for a key, which a ContentObserver can register on to watch that key
     * for changes.
     */
    public Uri getUri(String key);

    /**
     * Each put returns true only when the provider accepted the write.
     */
    public boolean putFloat(ContentResolver contentResolver, String key, float value);

    public boolean putInt(ContentResolver contentResolver, String key, int value);

    public boolean putLong(ContentResolver contentResolver, String key, long value);

    public boolean putString(ContentResolver contentResolver, String key, String value);
}
