/*
 * Reads and writes the "developer_enabled" flag in the given SharedPreferences; the flag is false
 * when it has never been set.
 */
package com.google.android.clockwork.settings;

import android.content.SharedPreferences;

/** Utility methods for getting and setting the config of Settings itself. */
public final class PreferenceUtils {
    public static boolean isDeveloperEnabled(SharedPreferences sharedPreferences) {
        return sharedPreferences.getBoolean("developer_enabled", false);
    }

    public static void setDeveloperEnabled(SharedPreferences sharedPreferences, boolean enable) {
        // apply() updates the in-memory value at once and writes it to disk asynchronously.
        sharedPreferences.edit().putBoolean("developer_enabled", enable).apply();
    }
}
