/*
 * Empty holder type; its public int constructor ignores its argument and delegates to the private
 * no-argument constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

public final class MediaControlsPrimaryActionGroupPreference$Companion {
    private MediaControlsPrimaryActionGroupPreference$Companion() {
    }

    public MediaControlsPrimaryActionGroupPreference$Companion(int marker) {
        this();
    }
}
