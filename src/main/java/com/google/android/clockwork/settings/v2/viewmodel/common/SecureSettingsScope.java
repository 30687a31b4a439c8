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

    public final float getFloat(ContentResolver contentResolver, String str, float f) {
        // A null resolver or key fails here with NullPointerException before any provider query.
        contentResolver.getClass();
        str.getClass();
        // Yields f for a missing key and also for stored text that is not a valid float.
        return Settings.Secure.getFloat(contentResolver, str, f);
    }

    public final int getInt(ContentResolver contentResolver, String str, int i) {
        contentResolver.getClass();
        str.getClass();
        // The fallback i also covers a stored value that does not parse as an int.
        return Settings.Secure.getInt(contentResolver, str, i);
    }

    public final long getLong(ContentResolver contentResolver, String str, long j) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Secure.getLong(contentResolver, str, j);
    }

    public final String getString(ContentResolver contentResolver, String str, String str2) {
        contentResolver.getClass();
        str.getClass();
        // This call has no default parameter and gives null for a missing key, so str2 is
        // substituted below.
        var string = Settings.Secure.getString(contentResolver, str);
        if (string != null) {
            return string;
        }
        return str2;
    }

    public final Uri getUri(String str) {
        str.getClass();
        var uriFor = Settings.Secure.getUriFor(str);
        // Ensures callers receive a non-null Uri.
        uriFor.getClass();
        return uriFor;
    }

    public final boolean putFloat(ContentResolver contentResolver, String str, float f) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Secure.putFloat(contentResolver, str, f);
    }

    public final boolean putInt(ContentResolver contentResolver, String str, int i) {
        contentResolver.getClass();
        str.getClass();
        // Writes to Settings.Secure need WRITE_SECURE_SETTINGS; a caller lacking it gets
        // SecurityException from the platform.
        return Settings.Secure.putInt(contentResolver, str, i);
    }

    public final boolean putLong(ContentResolver contentResolver, String str, long j) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Secure.putLong(contentResolver, str, j);
    }

    public final boolean putString(ContentResolver contentResolver, String str, String str2) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Secure.putString(contentResolver, str, str2);
    }
}
