/*
 * Draws a tonal card that lists one icon-and-text row for each entry in the adapter's UI state. A
 * Button serves only as the container: onClick is an empty lambda, so tapping it does nothing. The
 * UI state is collected with lifecycle awareness, and each emission recomposes the card and
 * rebuilds all rows from the current list. Icons and text share the filled tonal content color,
 * and the container uses the filled tonal container color at 60% alpha.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.Button
import androidx.wear.compose.material3.ButtonDefaults
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoListItemAdapter

@Composable
fun InfoListItem(adapter: InfoListItemAdapter) {
    val uiState = adapter.uiState.collectAsStateWithLifecycle()

    // This is read during composition, so every new state replaces the whole list of rows rather
    // than updating individual rows.
    val infoItems = uiState.value.infoItems

    // The 8dp vertical padding sits outside the button's shape. wrapContentHeight lets the card
    // grow with the number of rows instead of keeping a fixed button height.
    Button(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(vertical = 8.dp),
        shape = RoundedCornerShape(24.dp),
        colors = ButtonDefaults.buttonColors(
                containerColor = ButtonDefaults.filledTonalButtonColors().containerColor.copy(
                    alpha = 0.6f
                ),
                contentColor = ButtonDefaults.filledTonalButtonColors().contentColor,
                disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
            ),
        onClick = {},
        content = {
            Column(
                modifier = Modifier
                    .wrapContentHeight()
                    .fillMaxWidth(),
                verticalArrangement = Arrangement.spacedBy(4.dp),
                horizontalAlignment = Alignment.Start
            ) {
                // Each element is destructured through its component1 and component2, taken in
                // list order. An empty list leaves the padded card with no rows inside it.
                for ((iconProvider, label) in infoItems) {
                    // Rows are stacked with 4dp between them by the Column's spacedBy arrangement
                    // and are start-aligned.
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        horizontalArrangement = Arrangement.Start,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // The icon receives the same tonal content color as the text, so both
                        // match against the translucent container.
                        iconProvider.Render(
                            tint = ButtonDefaults.filledTonalButtonColors().contentColor
                        )
                        Spacer(modifier = Modifier.width(8.dp))

                        // Each label is limited to a single line and ends in an ellipsis when it
                        // is too wide for the space left after the icon and the 8dp spacer.
                        Text(
                            text = label.get(),
                            maxLines = 1,
                            overflow = TextOverflow.Ellipsis,
                            style = MaterialTheme.typography.labelSmall,
                            color = ButtonDefaults.filledTonalButtonColors().contentColor
                        )
                    }
                }
            }
        }
    )
}
