package com.google.android.clockwork.settings.accessibility.vibrationwatch;

/** Shared constants for Vibration Watch features. */
public final class VibrationWatchConstants {}
