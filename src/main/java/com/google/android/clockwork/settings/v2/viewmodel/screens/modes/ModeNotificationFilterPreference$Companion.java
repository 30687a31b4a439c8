/*
 * Holds nothing beyond its constructors; the int constructor only forwards to the private one.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes;

public final class ModeNotificationFilterPreference$Companion {
    private ModeNotificationFilterPreference$Companion() {
    }

    public ModeNotificationFilterPreference$Companion(int marker) {
        this();
    }
}
