/*
 * Builds text styles that use the device's variable flex font, and wraps Compose content in a
 * transparent modal dialog. Both withFlexFont extensions copy the style with a family from
 * flexFontFamily, which sets the weight, roundness and width axes; the TextStyle version fixes
 * roundness and width at 100. wrapInDialog applies the dynamic color theme to the content and
 * hosts it in a ComposeView that becomes the dialog's content view.
 */
package com.google.android.clockwork.systemui.compose.utils

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.DeviceFontFamilyName
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontVariation
import androidx.wear.compose.foundation.CurvedTextStyle
import androidx.wear.compose.material3.ColorScheme
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.dynamicColorScheme
import com.google.android.clockwork.systemui.compose.Content
import com.google.android.clockwork.systemui.compose.ModalComponentDialog

/**
 * When weight is null, the style's own fontWeight is used instead, so the style must have a
 * fontWeight set or the non-null assertion throws.
 */
fun CurvedTextStyle.withFlexFont(
  roundness: Float,
  width: Float,
  weight: Int? = null,
): CurvedTextStyle {
  return copy(
    fontFamily =
      flexFontFamily(roundness = roundness, width = width, weight = weight ?: fontWeight!!.weight)
  )
}

fun flexFontFamily(roundness: Float, width: Float, weight: Int): FontFamily =
  FontFamily(
    Font(
      DeviceFontFamilyName("font-family-flex-device-default"),
      variationSettings =
        FontVariation.Settings(
          FontVariation.weight(weight),
          FontVariation.Setting("ROND", roundness),
          FontVariation.Setting("wdth", width),
        ),
    )
  )

fun TextStyle.withFlexFont(
  weight: Int? = null,
): TextStyle {
  return copy(
    fontFamily =
      flexFontFamily(roundness = 100f, width = 100f, weight = weight ?: fontWeight!!.weight)
  )
}

fun wrapInDialog(
  context: Context,
  dismiss: () -> Unit = {},
  content: @Composable () -> Unit,
): ModalComponentDialog {
  // dynamicColorScheme returns null where dynamic color is unavailable, in which case the default
  // ColorScheme is used.
  val themedContent: @Composable () -> Unit = {
    MaterialTheme(colorScheme = dynamicColorScheme(LocalContext.current) ?: ColorScheme()) {
      content()
    }
  }

  return ModalComponentDialog(context, 0).apply dialog@{
    showState = mutableStateOf(false)
    // A transparent background, zero dim and the plain animation style leave all visible drawing
    // to the Compose content.
    window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    window?.setWindowAnimations(android.R.style.Animation)
    window?.setDimAmount(0f)

    setContentView(
      ComposeView(context = context).apply {
        setContent { this@dialog.Content(dismiss, themedContent) }
      }
    )
  }
}
