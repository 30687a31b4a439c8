/*
 * Wraps the SavedStateHandle that holds a screen's arguments in one public mutable field.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

import androidx.lifecycle.SavedStateHandle;

public final class ScreenArguments {
    public SavedStateHandle stateHandle;
}
