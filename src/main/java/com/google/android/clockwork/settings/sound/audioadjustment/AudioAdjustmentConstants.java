package com.google.android.clockwork.settings.sound.audioadjustment;

/** Holds constants related to Audio adjustments */
public class AudioAdjustmentConstants {

  // Slider value constants.
  static final int MAX_SLIDER_VALUE = 8;
  static final int MIN_SLIDER_VALUE = 0;

  // Setting keys and system properties.
  static final String MASTER_BALANCE = "master_balance";
  static final String MASTER_MONO = "master_mono";
  static final String AUDIO_BALANCE_FEATURE_ENABLED_PROPERTY =
      "persist.wear_audio_balance_feature_enabled";
}
