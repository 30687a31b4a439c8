package com.google.android.clockwork.settings.v2.viewmodel.config

/**
 * The nine stops of the audio balance slider: slider value 0 is fully left (-1.0), 4 the centre
 * (0.0) and 8 fully right (1.0), closer together near the centre, as the labels and the legacy
 * slider have them.
 */
enum class AudioBalanceLevel(val sliderValue: Int, val audioBalance: Float) {
  LEVEL_0(0, -1.0f),
  LEVEL_1(1, -0.7f),
  LEVEL_2(2, -0.3f),
  LEVEL_3(3, -0.1f),
  LEVEL_4(4, 0.0f),
  LEVEL_5(5, 0.1f),
  LEVEL_6(6, 0.3f),
  LEVEL_7(7, 0.7f),
  LEVEL_8(8, 1.0f),
}
