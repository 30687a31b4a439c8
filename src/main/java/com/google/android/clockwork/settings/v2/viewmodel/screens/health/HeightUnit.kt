package com.google.android.clockwork.settings.v2.viewmodel.screens.health

import com.google.android.apps.wearable.settings.R

/**
 * Unit of a [Height]: imperial heights are whole inches shown as feet and inches (1 ft 0 in to
 * 8 ft 11 in), metric heights are whole centimetres (MIN_CM to MAX_CM).
 */
enum class HeightUnit(
  @JvmField val feetMin: Int,
  @JvmField val feetCount: Int,
  @JvmField val inchesMin: Int,
  @JvmField val inchesCount: Int,
  @JvmField val cmMin: Int,
  @JvmField val cmCount: Int,
  @JvmField val labelRes: Int,
) {
  IMPERIAL(1, 8, 0, 12, 0, 0, R.string.height_unit_imperial),
  METRIC(0, 0, 0, 0, HeightKt.MIN_CM, HeightKt.MAX_CM - HeightKt.MIN_CM + 1, R.string.height_unit_metric),
}
