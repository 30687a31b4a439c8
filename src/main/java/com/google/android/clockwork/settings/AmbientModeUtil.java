/*
 * Reads and writes whether ambient mode is on through a persisted system property that holds the
 * inverse. Each change is then announced by broadcast so it can be synced.
 */
package com.google.android.clockwork.settings;

import android.content.Context;
import android.content.Intent;
import android.os.SystemProperties;

public final class AmbientModeUtil {

    public static boolean isAmbientModeEnabled() {
        // An unset property reads as false, so ambient counts as enabled by default.
        return !SystemProperties.getBoolean("persist.sys.disable_ambient", false);
    }

    public static void setAmbientEnabled(Context context, boolean enabled) {
        // The system property stores the inverse: whether ambient is disabled.
        SystemProperties.set("persist.sys.disable_ambient",
                String.valueOf(!enabled));

        DeveloperOptionsActivity.pokeSystemProperties();

        // Broadcast the new state so it can be synced.
        Intent intent = new Intent("com.google.android.clockwork.settings.SYNC_AMBIENT_DISABLED");
        // The extra carries the disabled flag, so enabling sends false.
        intent.putExtra("ambient_disabled", !enabled);
        context.sendBroadcast(intent);
    }

    public static void toggleAmbientEnabled(Context context) {
        setAmbientEnabled(context, !isAmbientModeEnabled());
    }
}
