/*
 * Shows a full-width caption whose text comes from the adapter's collected state, in the small
 * body style tinted with the variant surface content color.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.wear.compose.material3.MaterialTheme

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.Text

import com.google.android.clockwork.settings.v2.ui.composable.rememberPaddingDefaults
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.CaptionItemAdapter

@Composable
fun CaptionItem(adapter: CaptionItemAdapter) {
  val state: CaptionItemAdapter.CaptionUiState by adapter.uiState.collectAsStateWithLifecycle()
  // The caption takes the shared control content padding from these defaults, so it lines up with
  // the other items around it.
  val paddings = rememberPaddingDefaults()

  Text(
    text = state.label.get(),
    style =
      MaterialTheme.typography.bodySmall.copy(
        color = MaterialTheme.colorScheme.onSurfaceVariant,
      ),
    modifier = Modifier.fillMaxWidth().padding(paddings.uiControlContentPadding),
  )
}
