package com.google.android.clockwork.settings.v2.viewmodel.screens.health

import com.google.android.apps.wearable.settings.R

/**
 * The health-profile genders: the string shown, the value health services stores and the value
 * saved in preferences. UNKNOWN shows nothing.
 */
enum class Gender(
  @JvmField val textToDisplayResId: Int,
  @JvmField val whsValue: Int,
  @JvmField val backingValue: String,
) {
  UNKNOWN(0, 0, "unknown"),
  MALE(R.string.gender_male, 1, "male"),
  FEMALE(R.string.gender_female, 2, "female"),
  NON_BINARY(R.string.gender_non_binary, 3, "non_binary"),
}
