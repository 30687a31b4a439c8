/*
 * Companion holder with no members; the int constructor argument is ignored.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health;

public final class SettingsNumpadController$Companion {
    private SettingsNumpadController$Companion() {
    }

    public SettingsNumpadController$Companion(int unused) {
        this();
    }
}
