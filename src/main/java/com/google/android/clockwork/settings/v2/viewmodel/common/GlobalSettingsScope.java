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

    public final float getFloat(ContentResolver contentResolver, String str, float f) {
        // These getClass calls are null checks: a null argument throws NullPointerException before
        // the provider is touched.
        contentResolver.getClass();
        str.getClass();
        // Returns f both when the key is absent and when its stored text does not parse as a
        // float.
        return Settings.Global.getFloat(contentResolver, str, f);
    }

    public final int getInt(ContentResolver contentResolver, String str, int i) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Global.getInt(contentResolver, str, i);
    }

    public final long getLong(ContentResolver contentResolver, String str, long j) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Global.getLong(contentResolver, str, j);
    }

    public final String getString(ContentResolver contentResolver, String str, String str2) {
        contentResolver.getClass();
        str.getClass();
        // This getString overload takes no default, so a missing key gives null, which is replaced
        // by str2 below.
        var string = Settings.Global.getString(contentResolver, str);
        if (string != null) {
            return string;
        }
        return str2;
    }

    public final Uri getUri(String str) {
        str.getClass();
        var uriFor = Settings.Global.getUriFor(str);
        // Guards the result so callers always get a non-null Uri.
        uriFor.getClass();
        return uriFor;
    }

    public final boolean putFloat(ContentResolver contentResolver, String str, float f) {
        contentResolver.getClass();
        str.getClass();
        // Writing Settings.Global needs the WRITE_SECURE_SETTINGS permission; without it the
        // platform throws SecurityException instead of returning false.
        return Settings.Global.putFloat(contentResolver, str, f);
    }

    public final boolean putInt(ContentResolver contentResolver, String str, int i) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Global.putInt(contentResolver, str, i);
    }

    public final boolean putLong(ContentResolver contentResolver, String str, long j) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Global.putLong(contentResolver, str, j);
    }

    public final boolean putString(ContentResolver contentResolver, String str, String str2) {
        contentResolver.getClass();
        str.getClass();
        return Settings.Global.putString(contentResolver, str, str2);
    }
}
