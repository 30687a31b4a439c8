package com.google.android.clockwork.settings.v2.ui.composable

import androidx.compose.foundation.layout.PaddingValuesImpl

/**
 * Holds the screen size and padding values used to lay out settings screens.
 */
class PaddingDefaultValues {
  lateinit var customDimensions: CustomDimensions
  lateinit var uiControlContentPadding: PaddingValuesImpl
  lateinit var titlePaddingValues: PaddingValuesImpl
  lateinit var scrollContentPadding: PaddingValuesImpl
  @JvmField var dialogScrollContentLargeTopPadding: Float = 0f
  @JvmField var scrollContentBottomPadding: Float = 0f
  @JvmField var scrollContentHorizontalPadding: Float = 0f
  @JvmField var subtitleHorizontalPadding: Float = 0f
  @JvmField var screenWidth = 0
  @JvmField var screenHeight = 0

  /**
   * Equality and hash use only customDimensions and the screen size. Instances that differ only in
   * padding fields compare equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaddingDefaultValues) return false

    if (customDimensions != other.customDimensions) return false
    if (screenWidth != other.screenWidth) return false
    return screenHeight == other.screenHeight
  }

  override fun hashCode(): Int {
    // customDimensions is lateinit, so this throws until it has been assigned. The same holds for
    // equals and toString.
    var result = customDimensions.hashCode()
    result = 31 * result + screenWidth
    result = 31 * result + screenHeight
    return result
  }

  override fun toString(): String {
    return "PaddingDefaultValues(customDimensions=$customDimensions, screenWidth=$screenWidth, screenHeight=$screenHeight)"
  }
}
