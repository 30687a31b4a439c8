/*
 * Shows one centered text label in small body style with the surface-variant color, read from the
 * adapter's state flow. Because the state is collected with lifecycle awareness, changes to the
 * label or its visibility recompose the item.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text

import com.google.android.clockwork.settings.v2.ui.composable.rememberPaddingDefaults
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.TextItemAdapter

@Composable
fun TextItem(adapter: TextItemAdapter) {
  val uiState by adapter.uiState.collectAsStateWithLifecycle()
  val paddingDefaultValues = rememberPaddingDefaults()

  // When hidden, nothing is emitted, so the item takes no space in its parent.
  if (uiState.isVisible) {
    Box(
      modifier =
        Modifier.wrapContentHeight()
          .fillMaxWidth()
          .padding(paddingDefaultValues.uiControlContentPadding),
      contentAlignment = Alignment.Center,
    ) {
      // The label is resolved through get() on each recomposition.
      Text(
        text = uiState.label.get(),
        style =
          MaterialTheme.typography.bodySmall.copy(
            color = MaterialTheme.colorScheme.onSurfaceVariant
          ),
      )
    }
  }
}
