/*
 * Empty holder type; its public constructor ignores the int argument and calls the private
 * no-argument constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

public final class AlarmPrimaryActionGroupPreference$Companion {
    private AlarmPrimaryActionGroupPreference$Companion() {
    }

    public AlarmPrimaryActionGroupPreference$Companion(int marker) {
        this();
    }
}
