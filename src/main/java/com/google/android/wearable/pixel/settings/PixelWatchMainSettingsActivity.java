package com.google.android.wearable.pixel.settings;

import com.google.android.clockwork.settings.MainSettingsActivity;

/**
 * The overlay's launcher activity. It opens the same main list and deep links as the base one;
 * the overlay application's factory routes its intents through the overlay's deep-link store.
 */
public class PixelWatchMainSettingsActivity extends MainSettingsActivity {}
