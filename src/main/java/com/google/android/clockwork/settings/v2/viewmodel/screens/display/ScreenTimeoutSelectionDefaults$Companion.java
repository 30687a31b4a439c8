/*
 * Companion with no state; the int constructor ignores its argument and delegates to the private
 * no-argument one.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

public final class ScreenTimeoutSelectionDefaults$Companion {
    private ScreenTimeoutSelectionDefaults$Companion() {
    }

    public ScreenTimeoutSelectionDefaults$Companion(int i) {
        this();
    }
}
