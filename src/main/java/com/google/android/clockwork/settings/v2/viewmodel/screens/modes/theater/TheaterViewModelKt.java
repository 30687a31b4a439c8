/*
 * Declares an empty class with no members or behavior.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.theater;

public final class TheaterViewModelKt {
}
