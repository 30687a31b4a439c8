/*
 * Lazily opens the private setup.prefs SharedPreferences once and returns the same cached object
 * on every later call.
 */
package com.google.android.clockwork.setup.common.setup.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SetupLibPreferences provides access to the SharedPreferences for the setup flow
 * library.
 */
public class SetupLibPreferences {

    private static final String NAME = "setup.prefs";
    public static SharedPreferences sInstance;

    public static synchronized SharedPreferences getInstance(Context context) {
        // The first caller's context opens the preferences and later contexts are ignored.
        // synchronized stops concurrent first calls from opening them twice.
        if (sInstance == null) {
            sInstance = context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
        }
        return sInstance;
    }
}
