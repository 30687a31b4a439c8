package com.google.android.clockwork.settings.connectivity.wifi;

/**
 * Represents the source of the saved Wifi network's password.
 */
public enum AccessPointPreference$WifiPasswordSource {NONE, WATCH, PHONE}
