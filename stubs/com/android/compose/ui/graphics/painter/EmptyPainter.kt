// Stand-in for the platform's Compose helper com.android.compose.ui.graphics.painter.EmptyPainter
// (not served by any registry): a painter of no size that draws nothing.
package com.android.compose.ui.graphics.painter

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.painter.Painter

object EmptyPainter : Painter() {
  override val intrinsicSize: Size
    get() = Size.Unspecified

  override fun DrawScope.onDraw() {}
}
