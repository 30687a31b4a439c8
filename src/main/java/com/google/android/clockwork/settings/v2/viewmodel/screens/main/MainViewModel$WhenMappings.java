package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

public final class MainViewModel$WhenMappings {
    // Maps UiMode ordinals to branch indices; the table is built but not kept.
    static {
        // Sized from the current UiMode values, so the table length follows the enum.
        int[] iArr = new int[BaseMainViewModel.UiMode.values().length];
        try {
            iArr[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[1] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            iArr[2] = 3;
        } catch (NoSuchFieldError e) {
        }
    }
}
