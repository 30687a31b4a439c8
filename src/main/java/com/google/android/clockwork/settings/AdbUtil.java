package com.google.android.clockwork.settings;

import android.content.Context;
import android.provider.Settings;

/** Switches ADB debugging of the device. */
public final class AdbUtil {
    private AdbUtil() {}

    public static void setAdbDebugging(Context context, boolean enabled) {
        Settings.Global.putInt(context.getContentResolver(), Settings.Global.ADB_ENABLED, enabled ? 1 : 0);
    }
}
