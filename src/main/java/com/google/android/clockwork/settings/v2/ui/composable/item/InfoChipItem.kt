/*
 * Renders a full-width Wear Material 3 button with a transparent background. Its label, optional
 * secondary label and enabled state come from the adapter's UI state flow, and clicks are
 * forwarded to the adapter. The state is collected with lifecycle awareness, so the button
 * recomposes whenever the flow emits.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.Button
import androidx.wear.compose.material3.ButtonDefaults
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.InfoChipItemAdapter

@Composable
fun InfoChipItem(adapter: InfoChipItemAdapter) {
    // Collection pauses while the lifecycle is below STARTED. Because the slot lambdas read
    // .value, each new emission refreshes the texts and the enabled flag.
    val uiState = adapter.uiState.collectAsStateWithLifecycle()

    // The bound method reference is remembered and keyed on adapter, so recompositions reuse the
    // same lambda unless a different adapter instance is passed in.
    val onClick = remember(adapter) { adapter::onClick }

    Button(
        onClick = onClick,
        modifier = Modifier.fillMaxWidth(),
        enabled = uiState.value.isEnabled,
        shape = RoundedCornerShape(16.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onSurface,
            disabledContentColor = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.38f)
        ),

        secondaryLabel = {
            Text(
                text = uiState.value.secondaryLabel?.get() ?: "",
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurface,
                maxLines = 2,
                overflow = TextOverflow.Ellipsis
            )
        },

        label = {
            Text(
                text = uiState.value.label.get(),
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
                style = MaterialTheme.typography.labelSmall
            )
        },
    )
}
