/*
 * An empty final class in the battery saver package, with no members.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.battery.batterysaver;

public final class BatterySaverModePreferenceKt {
}
