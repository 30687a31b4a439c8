/*
 * Declares an empty class with no fields or methods.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime;

public final class BedtimeViewModelKt {
}
