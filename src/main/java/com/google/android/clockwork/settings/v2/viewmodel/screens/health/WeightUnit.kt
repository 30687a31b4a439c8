package com.google.android.clockwork.settings.v2.viewmodel.screens.health

import com.google.android.apps.wearable.settings.R

/** Unit of a [Weight], with the range of whole values the weight picker offers. */
enum class WeightUnit(@JvmField val minVal: Int, @JvmField val maxVal: Int, @JvmField val labelRes: Int) {
  KG(5, 300, R.string.weight_unit_kg),
  LBS(11, 661, R.string.weight_unit_lbs),
}
