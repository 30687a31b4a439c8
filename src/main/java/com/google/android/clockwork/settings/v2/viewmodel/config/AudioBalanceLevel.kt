package com.google.android.clockwork.settings.v2.viewmodel.config

/**
 * The nine stops of the audio balance slider: slider value 0 is fully left (-1.0), 4 the centre
 * (0.0) and 8 fully right (1.0), in steps of 0.25.
 */
enum class AudioBalanceLevel(val sliderValue: Int, val audioBalance: Float) {
  LEVEL_0(0, -1.0f),
  LEVEL_1(1, -0.75f),
  LEVEL_2(2, -0.5f),
  LEVEL_3(3, -0.25f),
  LEVEL_4(4, 0.0f),
  LEVEL_5(5, 0.25f),
  LEVEL_6(6, 0.5f),
  LEVEL_7(7, 0.75f),
  LEVEL_8(8, 1.0f),
}
