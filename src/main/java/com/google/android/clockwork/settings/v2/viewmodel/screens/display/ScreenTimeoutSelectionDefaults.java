/*
 * Class with no instance state whose static initializer builds one companion and keeps no
 * reference to it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

public final class ScreenTimeoutSelectionDefaults {
    static {
        new ScreenTimeoutSelectionDefaults$Companion(0);
    }

    public ScreenTimeoutSelectionDefaults() {
    }
}
