package com.google.android.clockwork.settings.health;

/** Interface to listen for changes to this preference. */
public interface WeightPreference$OnWeightChangedListener {}
