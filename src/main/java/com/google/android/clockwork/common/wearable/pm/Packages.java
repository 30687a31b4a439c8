/*
 * Resolves which package hosts the wearable system UI by reading a global setting.
 */
package com.google.android.clockwork.common.wearable.pm;

import android.content.Context;
import android.provider.Settings;

/** Utilities to find wearable packages. */
public final class Packages {
    private Packages() {}

    public static String getSysUiPackageName(Context context) {
        String sysUiPackage =
                Settings.Global.getString(
                        context.getContentResolver(),
                        "clockwork_sysui_package");
        // A missing setting (null) falls back to the default wearable app package.
        return (sysUiPackage != null)
                ? sysUiPackage
                : "com.google.android.wearable.app";
    }
}
