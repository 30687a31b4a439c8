package com.google.android.clockwork.common.content;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Minimal form of the clockwork preferences helper (owner: the common base); the owner's version
 * replaces it. Opens the app's private shared preferences file of the given name.
 */
public final class CwPrefs {
    private CwPrefs() {}

    public static SharedPreferences wrap(Context context, String name) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }
}
