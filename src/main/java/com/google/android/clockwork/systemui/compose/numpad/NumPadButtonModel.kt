package com.google.android.clockwork.systemui.compose.numpad

import androidx.annotation.DrawableRes
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.mutableStateOf

/**
 * Model of a num pad button. It holds the state that we use to animate button content and layout
 * when keypad buttons appear/disappear.
 */
sealed class NumPadButtonModel(initialVisibility: Boolean) {
  /**
   * Compose state, so readers recompose when it changes. Declared in the body, so it and
   * interactionSource stay out of data-class equals, hashCode and copy: a copy restarts from
   * initialVisibility, and equal models keep separate state.
   */
  val isVisible = mutableStateOf(initialVisibility)
  /**
   * Source of the user interaction with this button. Each button has its own
   * MutableInteractionSource, so that interaction effects (like ripple) are only shown on the
   * button the user interacts with.
   */
  val interactionSource: MutableInteractionSource = MutableInteractionSource()

  /**
   * Data class for all button models with icon. We use this model to account for button animation
   * when user presses the button.
   *
   * @property iconResId - resource id of the icon to display on this button.
   * @property pressedIconResId - resource id of the icon shown while the user is pressing the
   *   button.
   * @property onClick - callback that is executed on button click.
   */
  data class IconButton(
    @DrawableRes val iconResId: Int,
    @DrawableRes val pressedIconResId: Int,
    val contentDescription: String,
    override val onClick: () -> Unit,
    val initialVisibility: Boolean,
  ) : NumPadButtonModel(initialVisibility)

  /** Data class for all button models with text. */
  data class TextButton(
    val text: String,
    override val onClick: () -> Unit,
    val initialVisibility: Boolean = true,
  ) : NumPadButtonModel(initialVisibility)

  /**
   * Callback that is executed on button click. It is defined in children classes to be able to have
   * different onClick callbacks for IconButton and TextButton.
   */
  abstract val onClick: () -> Unit

  companion object
}
