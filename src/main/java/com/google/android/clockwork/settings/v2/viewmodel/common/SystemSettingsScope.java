/*
 * Singleton SettingsScope over Settings.System, with the resolver passed in on each call. After
 * null checks on resolver and key, each method forwards to the matching Settings.System call.
 * Reads substitute the caller's fallback for missing keys, and writes report the provider's
 * result.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/** [SystemSettingsScope] is an object that implements [SettingsScope] for Settings.System. */
public final class SystemSettingsScope implements SettingsScope {
    /**
     * Single shared instance, placed in the system ScopeFactory by SettingsRepoKt.getSettings.
     */
    public static final SystemSettingsScope INSTANCE;

    static {
        INSTANCE = new SystemSettingsScope();
    }

    private SystemSettingsScope() {}

    public final float getFloat(ContentResolver contentResolver, String key, float defaultValue) {
        // A null resolver or key throws NullPointerException here, before any provider access.
        contentResolver.getClass();
        key.getClass();
        // defaultValue comes back both for an absent key and for stored text that is not a float.
        return Settings.System.getFloat(contentResolver, key, defaultValue);
    }

    public final int getInt(ContentResolver contentResolver, String key, int defaultValue) {
        contentResolver.getClass();
        key.getClass();
        return Settings.System.getInt(contentResolver, key, defaultValue);
    }

    public final long getLong(ContentResolver contentResolver, String key, long defaultValue) {
        contentResolver.getClass();
        key.getClass();
        // defaultValue also covers stored text that does not parse as a long.
        return Settings.System.getLong(contentResolver, key, defaultValue);
    }

    public final String getString(
            ContentResolver contentResolver, String key, String defaultValue) {
        contentResolver.getClass();
        key.getClass();
        // This call has no default parameter, so a missing key comes back as null and defaultValue
        // is returned instead.
        var value = Settings.System.getString(contentResolver, key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public final Uri getUri(String key) {
        key.getClass();
        var uri = Settings.System.getUriFor(key);
        // Checks that the Uri is non-null before returning it.
        uri.getClass();
        return uri;
    }

    public final boolean putFloat(ContentResolver contentResolver, String key, float value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.System.putFloat(contentResolver, key, value);
    }

    public final boolean putInt(ContentResolver contentResolver, String key, int value) {
        contentResolver.getClass();
        key.getClass();
        // Writing Settings.System needs the WRITE_SETTINGS permission; without it the platform
        // throws SecurityException.
        return Settings.System.putInt(contentResolver, key, value);
    }

    public final boolean putLong(ContentResolver contentResolver, String key, long value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.System.putLong(contentResolver, key, value);
    }

    public final boolean putString(ContentResolver contentResolver, String key, String value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.System.putString(contentResolver, key, value);
    }
}
