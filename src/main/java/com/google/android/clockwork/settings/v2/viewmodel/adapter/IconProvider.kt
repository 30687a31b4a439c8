/*
 * Describes an icon as data that a Compose screen can draw. Each variant supplies a painter, from
 * a resource id or from a Drawable. The shared Render method picks a button icon size and decides
 * whether to tint. Render calls rememberPainter during composition, so it must run inside a
 * composable. The data-class variants generate their own equals, which replaces the base
 * comparison.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.ColorPainter
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material3.ButtonDefaults
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.LocalContentColor
import com.android.compose.ui.graphics.painter.DrawablePainter
import com.android.compose.ui.graphics.painter.EmptyPainter

sealed class IconProvider {
  enum class Size {
    SMALL,
    STANDARD,
    LARGE,
    EXTRA_LARGE,
  }

  abstract val contentDescription: String?
  abstract val size: Size
  abstract val useOriginalColors: Boolean

  @Composable abstract fun rememberPainter(): Painter

  @Composable
  fun Render(modifier: Modifier = Modifier, tint: Color = LocalContentColor.current) {
    val painter = rememberPainter()
    val sizeModifier =
      when (size) {
        Size.SMALL -> Modifier.size(ButtonDefaults.SmallIconSize)
        Size.STANDARD -> Modifier.size(ButtonDefaults.IconSize)
        Size.LARGE -> Modifier.size(ButtonDefaults.LargeIconSize)
        Size.EXTRA_LARGE -> Modifier.size(36.dp)
      }
    Icon(
      painter,
      contentDescription,
      modifier.then(sizeModifier).wrapContentSize(Alignment.Center),
      // An unspecified tint leaves the painter's own colors untouched.
      tint = if (useOriginalColors) Color.Unspecified else tint,
    )
  }

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is IconProvider) return false
    return useOriginalColors == other.useOriginalColors &&
      size == other.size &&
      contentDescription == other.contentDescription
  }

  data class FromResource @JvmOverloads constructor(
    val id: Int,
    override val size: Size = Size.STANDARD,
    override val contentDescription: String? = null,
    val tintable: Boolean = true,
  ) : IconProvider() {
    /**
     * A resource icon is tinted unless tintable is false. In that case Render passes
     * Color.Unspecified and the resource keeps its own colors.
     */
    override val useOriginalColors: Boolean = !tintable

    @Composable
    override fun rememberPainter(): Painter {
      return painterResource(id)
    }
  }

  data class FromDrawable(
    val drawable: Drawable,
    override val size: Size = Size.STANDARD,
    override val contentDescription: String? = null,
    override val useOriginalColors: Boolean = true,
  ) : IconProvider() {
    @Composable
    override fun rememberPainter(): Painter {
      val drawable = this.drawable
      // Keyed on the drawable, so a new Drawable instance builds a new painter. A ColorDrawable
      // becomes a plain color fill. Other drawables are mutated first, so drawing does not change
      // state shared with other drawables of the same resource.
      return remember(drawable) {
        when (drawable) {
          null -> EmptyPainter
          is ColorDrawable -> ColorPainter(drawable.color.let { Color(it) })
          else -> DrawablePainter(drawable.mutate())
        }
      }
    }
  }
}
