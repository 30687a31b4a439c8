/*
 * Singleton SettingsScope that sends every typed read and write to Settings.Global, with the
 * ContentResolver supplied on each call. Each method first rejects a null resolver or key with
 * NullPointerException and then delegates. Reads take a fallback, which is returned when the key
 * is missing. Writes return whether the provider accepted the value.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/** [GlobalSettingsScope] is an object that implements [SettingsScope] for Settings.Global. */
public final class GlobalSettingsScope implements SettingsScope {
    /**
     * Stateless shared instance; SettingsRepoKt.getSettings puts it into the repo's global
     * ScopeFactory.
     */
    public static final GlobalSettingsScope INSTANCE;

    static {
        INSTANCE = new GlobalSettingsScope();
    }

    private GlobalSettingsScope() {}

    public final float getFloat(ContentResolver contentResolver, String key, float defaultValue) {
        // These getClass calls are null checks: a null argument throws NullPointerException before
        // the provider is touched.
        contentResolver.getClass();
        key.getClass();
        // Returns defaultValue both when the key is absent and when its stored text does not parse
        // as a float.
        return Settings.Global.getFloat(contentResolver, key, defaultValue);
    }

    public final int getInt(ContentResolver contentResolver, String key, int defaultValue) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Global.getInt(contentResolver, key, defaultValue);
    }

    public final long getLong(ContentResolver contentResolver, String key, long defaultValue) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Global.getLong(contentResolver, key, defaultValue);
    }

    public final String getString(
            ContentResolver contentResolver, String key, String defaultValue) {
        contentResolver.getClass();
        key.getClass();
        // This getString overload takes no default, so a missing key gives null, which is replaced
        // by defaultValue below.
        var value = Settings.Global.getString(contentResolver, key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public final Uri getUri(String key) {
        key.getClass();
        var uri = Settings.Global.getUriFor(key);
        // Guards the result so callers always get a non-null Uri.
        uri.getClass();
        return uri;
    }

    public final boolean putFloat(ContentResolver contentResolver, String key, float value) {
        contentResolver.getClass();
        key.getClass();
        // Writing Settings.Global needs the WRITE_SECURE_SETTINGS permission; without it the
        // platform throws SecurityException instead of returning false.
        return Settings.Global.putFloat(contentResolver, key, value);
    }

    public final boolean putInt(ContentResolver contentResolver, String key, int value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Global.putInt(contentResolver, key, value);
    }

    public final boolean putLong(ContentResolver contentResolver, String key, long value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Global.putLong(contentResolver, key, value);
    }

    public final boolean putString(ContentResolver contentResolver, String key, String value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Global.putString(contentResolver, key, value);
    }
}
