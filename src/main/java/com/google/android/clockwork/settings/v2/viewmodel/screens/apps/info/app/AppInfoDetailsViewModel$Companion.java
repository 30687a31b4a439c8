/*
 * Holds no state; the int constructor only delegates to the private no-argument one.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app;

public final class AppInfoDetailsViewModel$Companion {
    private AppInfoDetailsViewModel$Companion() {
    }

    public AppInfoDetailsViewModel$Companion(int unused) {
        this();
    }
}
