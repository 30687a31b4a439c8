// Stand-in for the platform's Compose helper com.android.compose.ui.graphics.painter.DrawablePainter
// (not served by any registry): paints an Android Drawable scaled to the area Compose gives it.
package com.android.compose.ui.graphics.painter

import android.graphics.drawable.Drawable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asAndroidColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.drawIntoCanvas
import androidx.compose.ui.graphics.nativeCanvas
import androidx.compose.ui.graphics.painter.Painter
import kotlin.math.roundToInt

/**
 * Unlike the platform helper, this stub does not pass the layout direction to the drawable and
 * sets no drawable callback, so animated drawables neither start nor redraw.
 */
class DrawablePainter(val drawable: Drawable) : Painter() {
  override val intrinsicSize: Size
    get() =
      if (drawable.intrinsicWidth >= 0 && drawable.intrinsicHeight >= 0) {
        Size(drawable.intrinsicWidth.toFloat(), drawable.intrinsicHeight.toFloat())
      } else {
        Size.Unspecified
      }

  override fun DrawScope.onDraw() {
    drawIntoCanvas { canvas ->
      drawable.setBounds(0, 0, size.width.roundToInt(), size.height.roundToInt())
      canvas.save()
      drawable.draw(canvas.nativeCanvas)
      canvas.restore()
    }
  }

  override fun applyAlpha(alpha: Float): Boolean {
    drawable.alpha = (alpha * 255).roundToInt().coerceIn(0, 255)
    return true
  }

  override fun applyColorFilter(colorFilter: ColorFilter?): Boolean {
    drawable.colorFilter = colorFilter?.asAndroidColorFilter()
    return true
  }
}
