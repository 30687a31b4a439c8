package com.google.android.clockwork.settings;

/** Access to the settings store, through the app's content resolver. */
public interface SettingsContentResolver {
}
