/*
 * Declares no members, so there is nothing here to call.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd;

public final class DoNotDisturbViewModelKt {
}
