/*
 * Empty holder type; its public int constructor discards the argument and calls the private one.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

public final class CustomizeActionsViewModel$Companion {
    private CustomizeActionsViewModel$Companion() {
    }

    public CustomizeActionsViewModel$Companion(int marker) {
        this();
    }
}
