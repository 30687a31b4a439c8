/*
 * Shows a read-only settings row with a label and an optional summary, both read from the
 * adapter's lifecycle-aware UI state. The whole row is skipped when the state says it is not
 * visible. Vertical padding comes from the shared content padding, and both texts form one
 * accessibility node.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text
import com.google.android.clockwork.settings.v2.ui.composable.rememberPaddingDefaults
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.DataItemAdapter

@Composable
fun DataItem(adapter: DataItemAdapter) {
  val uiState = adapter.uiState.collectAsStateWithLifecycle()

  // A hidden row returns before any padding is computed, so it takes up no space in the list.
  if (!uiState.value.isVisible) {
    return
  }

  val defaultPaddingValues = rememberPaddingDefaults()

  // Only the top and bottom of uiControlContentPadding are kept. Start and end stay zero, so the
  // column spans its container's full width.
  val paddingValues = remember(defaultPaddingValues) {
    val contentPadding = defaultPaddingValues.uiControlContentPadding
    PaddingValues(top = contentPadding.calculateTopPadding(), bottom = contentPadding.calculateBottomPadding())
  }

  Column(
    modifier =
      Modifier
        .fillMaxWidth()
        .wrapContentHeight()
        .padding(paddingValues)
        // Merges the semantics of the title and summary texts into a single node.
        .semantics(mergeDescendants = true) {}
  ) {
    Text(
      text = uiState.value.label.get(),
      modifier = Modifier.fillMaxWidth(),
      color = MaterialTheme.colorScheme.onSurface,
      style = MaterialTheme.typography.bodyLarge,
    )
    // The summary line appears only when both summary and its get() result are non-null. It sits
    // 2.dp below the label in the variant colour.
    uiState.value.summary?.get()?.let { summary ->
      Text(
        text = summary,
        modifier = Modifier.fillMaxWidth().padding(top = 2.dp),
        color = MaterialTheme.colorScheme.onSurfaceVariant,
        style = MaterialTheme.typography.bodyMedium,
      )
    }
  }
}
