/*
 * Empty holder type; its public int constructor ignores the argument and delegates to the private
 * no-argument constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

public final class WorkoutControlsPrimaryActionGroupPreference$Companion {
    private WorkoutControlsPrimaryActionGroupPreference$Companion() {
    }

    public WorkoutControlsPrimaryActionGroupPreference$Companion(int marker) {
        this();
    }
}
