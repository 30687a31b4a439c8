/*
 * Empty holder type; GoToWatchFaceSelectionDefaults keeps one instance in its static Companion
 * field.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

public final class GoToWatchFaceSelectionDefaults$Companion {
    private GoToWatchFaceSelectionDefaults$Companion() {
    }

    public GoToWatchFaceSelectionDefaults$Companion(int i) {
        this();
    }
}
