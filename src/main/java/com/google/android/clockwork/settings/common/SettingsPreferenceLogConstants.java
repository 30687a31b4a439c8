package com.google.android.clockwork.settings.common;

import java.util.HashMap;
import java.util.Map;

/**
 * Maps a preference key to the id that the settings-selection stats atom logs for it. Only keys
 * in {@link #LOGGING_IDS} are logged; the table of ids is not part of this tree, so it starts
 * empty and callers drop (and report) unknown keys.
 */
public final class SettingsPreferenceLogConstants {
    public static final Map<String, Integer> LOGGING_IDS = new HashMap<>();

    private SettingsPreferenceLogConstants() {}

    /** Throws IllegalArgumentException for a key that has no logging id. */
    public static int getLoggingId(String preferenceKey) {
        Integer id = LOGGING_IDS.get(preferenceKey);
        if (id == null) {
            throw new IllegalArgumentException("No logging id for preference " + preferenceKey);
        }
        return id;
    }
}
