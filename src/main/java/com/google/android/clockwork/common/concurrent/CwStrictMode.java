package com.google.android.clockwork.common.concurrent;

import android.os.StrictMode;

/** StrictMode switch of the app: on for debuggable builds only. */
public final class CwStrictMode {
    public static final boolean ENABLED = android.os.Build.IS_DEBUGGABLE;

    private CwStrictMode() {}

    /** Puts back a thread policy saved before a lax section; a null policy leaves it as is. */
    public static void restoreStrictMode(StrictMode.ThreadPolicy policy) {
        if (ENABLED && policy != null) {
            StrictMode.setThreadPolicy(policy);
        }
    }
}
