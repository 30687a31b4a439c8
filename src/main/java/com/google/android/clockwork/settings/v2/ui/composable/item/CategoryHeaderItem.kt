/*
 * Renders a category sub-header for a settings list from the adapter's UI state, and draws nothing
 * when that state has no category label. Its padding comes from the shared defaults, and the first
 * header drops its top gap.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.requiredHeightIn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.ListSubHeader
import androidx.wear.compose.material3.Text
import com.google.android.clockwork.settings.v2.ui.composable.rememberPaddingDefaults
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter

@Composable
fun CategoryHeaderItem(adapter: ItemGroupAdapter, isFirst: Boolean) {
  val uiState by adapter.uiState.collectAsStateWithLifecycle()
  // A null categoryLabel makes the composable return early, so no header or padding is emitted.
  val categoryLabel = uiState.categoryLabel ?: return

  val defaultPaddingValues = rememberPaddingDefaults()

  // The padding is keyed on the defaults and isFirst, so it is rebuilt only when one of them
  // changes. For example, isFirst true gives 0.dp top, otherwise 12.dp, with 8.dp bottom in both
  // cases.
  val subHeaderPadding = remember(defaultPaddingValues, isFirst) {
    val horizontalPadding = defaultPaddingValues.subtitleHorizontalPadding
    val defaultTopPadding = 12.dp
    val defaultBottomPadding = 8.dp
    val topPadding = if (isFirst) 0.dp else defaultTopPadding
    // subtitleHorizontalPadding is a plain number turned into dp here, and the same value is used
    // for both start and end.
    PaddingValues(horizontalPadding.dp, topPadding, horizontalPadding.dp, defaultBottomPadding)
  }
  ListSubHeader(
    modifier = Modifier.requiredHeightIn(),
    contentPadding = subHeaderPadding,
  ) {
    Text(categoryLabel.get())
  }
}
