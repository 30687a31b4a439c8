/*
 * Singleton SettingsScope bound to Settings.Secure, taking the ContentResolver on each call rather
 * than storing it. Every method null-checks its resolver and key before delegating. Typed getters
 * return the given fallback when a key is absent. Put methods hand back the provider's boolean
 * result.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/** [SecureSettingsScope] is an object that implements [SettingsScope] for Settings.Secure. */
public final class SecureSettingsScope implements SettingsScope {
    /**
     * The only instance, since the constructor is private; getSettings wires it into the secure
     * ScopeFactory.
     */
    public static final SecureSettingsScope INSTANCE;

    static {
        INSTANCE = new SecureSettingsScope();
    }

    private SecureSettingsScope() {}

    public final float getFloat(ContentResolver contentResolver, String key, float defaultValue) {
        // A null resolver or key fails here with NullPointerException before any provider query.
        contentResolver.getClass();
        key.getClass();
        // Yields defaultValue for a missing key and also for stored text that is not a valid float.
        return Settings.Secure.getFloat(contentResolver, key, defaultValue);
    }

    public final int getInt(ContentResolver contentResolver, String key, int defaultValue) {
        contentResolver.getClass();
        key.getClass();
        // The fallback defaultValue also covers a stored value that does not parse as an int.
        return Settings.Secure.getInt(contentResolver, key, defaultValue);
    }

    public final long getLong(ContentResolver contentResolver, String key, long defaultValue) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Secure.getLong(contentResolver, key, defaultValue);
    }

    public final String getString(
            ContentResolver contentResolver, String key, String defaultValue) {
        contentResolver.getClass();
        key.getClass();
        // This call has no default parameter and gives null for a missing key, so defaultValue is
        // substituted below.
        var value = Settings.Secure.getString(contentResolver, key);
        if (value != null) {
            return value;
        }
        return defaultValue;
    }

    public final Uri getUri(String key) {
        key.getClass();
        var uri = Settings.Secure.getUriFor(key);
        // Ensures callers receive a non-null Uri.
        uri.getClass();
        return uri;
    }

    public final boolean putFloat(ContentResolver contentResolver, String key, float value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Secure.putFloat(contentResolver, key, value);
    }

    public final boolean putInt(ContentResolver contentResolver, String key, int value) {
        contentResolver.getClass();
        key.getClass();
        // Writes to Settings.Secure need WRITE_SECURE_SETTINGS; a caller lacking it gets
        // SecurityException from the platform.
        return Settings.Secure.putInt(contentResolver, key, value);
    }

    public final boolean putLong(ContentResolver contentResolver, String key, long value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Secure.putLong(contentResolver, key, value);
    }

    public final boolean putString(ContentResolver contentResolver, String key, String value) {
        contentResolver.getClass();
        key.getClass();
        return Settings.Secure.putString(contentResolver, key, value);
    }
}
