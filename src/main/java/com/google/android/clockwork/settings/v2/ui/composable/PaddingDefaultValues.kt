/*
 * Builds padding for scrolling screens, titles, subtitles and dialogs from the screen size in dp
 * and the scale factors in CustomDimensions.default_. rememberPaddingDefaults reads width and
 * height from LocalConfiguration, multiplies them by those factors and stores the results, some
 * wrapped as PaddingValues, in a PaddingDefaultValues that is kept across recompositions until one
 * of its three inputs changes.
 */
package com.google.android.clockwork.settings.v2.ui.composable

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material3.ButtonDefaults

class PaddingDefaultValues {
  /**
   * Must be set before equals, hashCode or toString is called, because reading an unset lateinit
   * property throws.
   */
  lateinit var customDimensions: CustomDimensions
  lateinit var uiControlContentPadding: PaddingValues
  lateinit var titlePaddingValues: PaddingValues
  lateinit var scrollContentPadding: PaddingValues
  @JvmField var dialogScrollContentLargeTopPadding: Float = 0f
  @JvmField var scrollContentBottomPadding: Float = 0f
  @JvmField var scrollContentHorizontalPadding: Float = 0f
  @JvmField var subtitleHorizontalPadding: Float = 0f
  @JvmField var screenWidth = 0
  @JvmField var screenHeight = 0

  /**
   * Only customDimensions and the two screen sizes are compared; rememberPaddingDefaults computes
   * every other field from them, so instances it builds from equal inputs also hold equal padding.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is PaddingDefaultValues) return false

    if (customDimensions != other.customDimensions) return false
    if (screenWidth != other.screenWidth) return false
    return screenHeight == other.screenHeight
  }

  override fun hashCode(): Int {
    var result = customDimensions.hashCode()
    result = 31 * result + screenWidth
    result = 31 * result + screenHeight
    return result
  }

  override fun toString(): String {
    return "PaddingDefaultValues(customDimensions=$customDimensions, screenWidth=$screenWidth, screenHeight=$screenHeight)"
  }
}

@Composable
fun rememberPaddingDefaults(): PaddingDefaultValues {
  val customDimensions = CustomDimensions.default_
  val screenWidth = LocalConfiguration.current.screenWidthDp
  val screenHeight = LocalConfiguration.current.screenHeightDp
  return remember(customDimensions, screenWidth, screenHeight) {
    val values = PaddingDefaultValues()
    values.customDimensions = customDimensions
    values.screenWidth = screenWidth
    values.screenHeight = screenHeight
    val width = screenWidth.toFloat()
    // Each padding is a fraction of a screen side: a multiplier of 0.05 and a width of 400 dp give
    // 20 dp on each side.
    val scrollContentHorizontalPadding = customDimensions.scrollHorizontalPaddingMultiplier * width + 0.0F
    values.scrollContentHorizontalPadding = scrollContentHorizontalPadding
    val height = screenHeight.toFloat()
    val scrollContentTopPadding = customDimensions.scrollTopMultiplier * height + 0.0F
    val scrollContentBottomPadding = height * customDimensions.scrollBottomMultiplier + 0.0F
    values.scrollContentBottomPadding = scrollContentBottomPadding
    // Dialogs use a tenth of the height whatever customDimensions holds: 450 dp high gives 45 dp.
    values.dialogScrollContentLargeTopPadding = (screenHeight * 0.1).toFloat() + 0.0F
    val titleHorizontalPadding = customDimensions.titleHorizontalPaddingMultiplier * width + 0.0F
    values.subtitleHorizontalPadding = width * customDimensions.subtitleHorizontalPaddingMultiplier + 0.0F
    // Order is start, top, end, bottom: equal width-based sides, with 4 dp above and 12 dp below.
    values.titlePaddingValues = PaddingValues(titleHorizontalPadding.dp, 4.0F.dp, titleHorizontalPadding.dp, 12.0F.dp)
    values.scrollContentPadding = PaddingValues(
            scrollContentHorizontalPadding.dp, scrollContentTopPadding.dp, scrollContentHorizontalPadding.dp, scrollContentBottomPadding.dp)
    values.uiControlContentPadding = ButtonDefaults.ContentPadding
    values
  }
}
