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

    public final float getFloat(ContentResolver contentResolver, String str, float f) {
        // A null resolver or key throws NullPointerException here, before any provider access.
        contentResolver.getClass();
        str.getClass();
        // f comes back both for an absent key and for stored text that is not a float.
        return Settings.System.getFloat(contentResolver, str, f);
    }

    public final int getInt(ContentResolver contentResolver, String str, int i) {
        contentResolver.getClass();
        str.getClass();
        return Settings.System.getInt(contentResolver, str, i);
    }

    public final long getLong(ContentResolver contentResolver, String str, long j) {
        contentResolver.getClass();
        str.getClass();
        // j also covers stored text that does not parse as a long.
        return Settings.System.getLong(contentResolver, str, j);
    }

    public final String getString(ContentResolver contentResolver, String str, String str2) {
        contentResolver.getClass();
        str.getClass();
        // This call has no default parameter, so a missing key comes back as null and str2 is
        // returned instead.
        var string = Settings.System.getString(contentResolver, str);
        if (string != null) {
            return string;
        }
        return str2;
    }

    public final Uri getUri(String str) {
        str.getClass();
        var uriFor = Settings.System.getUriFor(str);
        // Checks that the Uri is non-null before returning it.
        uriFor.getClass();
        return uriFor;
    }

    public final boolean putFloat(ContentResolver contentResolver, String str, float f) {
        contentResolver.getClass();
        str.getClass();
        return Settings.System.putFloat(contentResolver, str, f);
    }

    public final boolean putInt(ContentResolver contentResolver, String str, int i) {
        contentResolver.getClass();
        str.getClass();
        // Writing Settings.System needs the WRITE_SETTINGS permission; without it the platform
        // throws SecurityException.
        return Settings.System.putInt(contentResolver, str, i);
    }

    public final boolean putLong(ContentResolver contentResolver, String str, long j) {
        contentResolver.getClass();
        str.getClass();
        return Settings.System.putLong(contentResolver, str, j);
    }

    public final boolean putString(ContentResolver contentResolver, String str, String str2) {
        contentResolver.getClass();
        str.getClass();
        return Settings.System.putString(contentResolver, str, str2);
    }
}
