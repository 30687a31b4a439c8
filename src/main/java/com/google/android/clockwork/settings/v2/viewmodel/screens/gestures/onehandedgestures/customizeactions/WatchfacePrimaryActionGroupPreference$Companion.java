/*
 * Empty holder type; the public constructor takes an int it ignores and calls the private
 * no-argument constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

public final class WatchfacePrimaryActionGroupPreference$Companion {
    private WatchfacePrimaryActionGroupPreference$Companion() {
    }

    public WatchfacePrimaryActionGroupPreference$Companion(int marker) {
        this();
    }
}
