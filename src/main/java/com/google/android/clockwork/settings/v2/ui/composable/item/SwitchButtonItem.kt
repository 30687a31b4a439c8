/*
 * Renders one switch row from the adapter's state, collected with lifecycle awareness so that
 * updates pause while the lifecycle is below STARTED.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.SwitchButton
import androidx.wear.compose.material3.Text
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter

/** A switch button row: title, optional summary and icon, and the checked state. */
@Composable
fun SwitchButtonItem(adapter: SwitchButtonItemAdapter) {
  val state by adapter.uiState.collectAsStateWithLifecycle()

  // Null when the state has no summary or its text resolves to null, and a null slot leaves out
  // the secondary label.
  val summary: @Composable (RowScope.() -> Unit)? =
    state.summary?.get()?.let { text ->
      {
        Text(
          text = text,
          modifier = Modifier.fillMaxWidth(),
          textAlign = TextAlign.Start,
          overflow = TextOverflow.Ellipsis,
          maxLines = 2,
        )
      }
    }
  // Null when no icon provider is set, so the icon slot stays empty.
  val icon: @Composable (BoxScope.() -> Unit)? = state.icon?.let { provider -> { provider.Render() } }

  // The title gets up to 5 lines on its own, or 3 beside a summary of up to 2 lines, so the row
  // text never exceeds 5 lines.
  SwitchButton(
    checked = state.isChecked,
    // Flipping goes through the adapter, which asks for confirmation where a dialog is set.
    onCheckedChange = adapter::onCheckedChange,
    modifier = Modifier.fillMaxWidth(),
    enabled = state.isEnabled,
    icon = icon,
    secondaryLabel = summary,
    label = {
      Text(
        text = state.title.get(),
        modifier = Modifier.fillMaxWidth(),
        textAlign = TextAlign.Start,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (summary == null) 5 else 3,
      )
    },
  )
}
