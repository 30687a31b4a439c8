/*
 * An empty holder with no members, created once as MainViewModel.Companion.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

public final class MainViewModel$Companion {
    private MainViewModel$Companion() {
    }

    public MainViewModel$Companion(int i) {
        this();
    }
}
