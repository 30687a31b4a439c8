/*
 * Renders a full-width filled tonal button from the adapter's UI state, rebuilding it each time
 * that state emits. The state sets the optional secondary label and icon slots, the color set, the
 * content padding chosen by icon size, and the enabled flag, while clicks go straight to the
 * adapter. Whether a secondary label exists also decides how many lines the title may use.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.ButtonColors
import androidx.wear.compose.material3.ButtonDefaults
import androidx.wear.compose.material3.FilledTonalButton
import androidx.wear.compose.material3.Text

import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter

/** A filled tonal button element in the UI. */
@Composable
fun ButtonItem(adapter: ButtonItemAdapter) {
  // Collection is tied to the lifecycle, so updates arrive only while the owner is at least
  // started, and each new value recomposes the button.
  val state: ButtonItemAdapter.ButtonUiState by adapter.uiState.collectAsStateWithLifecycle()

  // The slot is null when there is no summary or its text resolves to null, so the button shows no
  // secondary label and the title gets 5 lines instead of 3.
  val buttonLabel: @Composable (RowScope.() -> Unit)? =
    state.summary?.get()?.let { labelText ->
      @Composable {
        val contentDescription = state.secondaryLabelContentDescription?.get()
        val modifier: Modifier =
          if (contentDescription != null) {
            // Clearing the merged semantics makes accessibility services read the given
            // description in place of the visible summary text.
            Modifier.fillMaxWidth().clearAndSetSemantics { this.contentDescription = contentDescription }
          } else {
            Modifier.fillMaxWidth()
          }
        Text(
          text = labelText,
          modifier = modifier,
          textAlign = TextAlign.Start,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
        )
      }
    }

  // A null provider leaves the icon slot null, and the padding below then falls back to the
  // default.
  val buttonIcon: @Composable (BoxScope.() -> Unit)? =
    state.icon?.let { iconProvider ->
      @Composable {
        iconProvider.Render()
      }
    }

  // Only the colors depend on the restriction; the enabled flag still comes from the state, so a
  // restricted button can stay clickable.
  val colors: ButtonColors =
    if (state.restrictedBy != null) {
      val original = ButtonDefaults.filledTonalButtonColors()
      // A restricted button shows the disabled colors even while enabled.
      ButtonColors(
        containerColor = original.disabledContainerColor,
        contentColor = original.disabledContentColor,
        secondaryContentColor = original.disabledSecondaryContentColor,
        iconColor = original.disabledIconColor,
        disabledContainerColor = original.disabledContainerColor,
        disabledContentColor = original.disabledContentColor,
        disabledSecondaryContentColor = original.disabledSecondaryContentColor,
        disabledIconColor = original.disabledIconColor,
      )
    } else {
      ButtonDefaults.filledTonalButtonColors()
    }

  val contentPadding =
    when (state.icon?.size) {
      // Large icons get the large-icon padding and extra-large ones the extra-large padding.
      // Other sizes and no icon use the default padding.
      IconProvider.Size.LARGE -> ButtonDefaults.ButtonWithLargeIconContentPadding
      IconProvider.Size.EXTRA_LARGE -> ButtonDefaults.ButtonWithExtraLargeIconContentPadding
      else -> ButtonDefaults.ContentPadding
    }

  // Remembering the reference keyed on the adapter keeps the click handler the same object across
  // recompositions, and a new one is made only when the adapter changes.
  FilledTonalButton(
    onClick = remember(adapter) { adapter::onClick },
    modifier = Modifier.fillMaxWidth(),
    secondaryLabel = buttonLabel,
    icon = buttonIcon,
    enabled = state.isEnabled,
    colors = colors,
    contentPadding = contentPadding,
    label = {
      Text(
        text = state.title.get(),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (buttonLabel == null) 5 else 3,
      )
    },
  )
}
