/*
 * Renders a full-width radio button whose label, optional secondary label, optional icon,
 * selection and enabled state all come from the adapter's UI state flow, while taps are forwarded
 * to the adapter's onSelect callback.
 */
package com.google.android.clockwork.settings.v2.ui.composable.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.RadioButton
import androidx.wear.compose.material3.RadioButtonDefaults
import androidx.wear.compose.material3.Text
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter

@Composable
fun RadioButtonItem(adapter: RadioButtonItemAdapter) {
    // Collection pauses while the lifecycle is below started, and each newly emitted state
    // recomposes the item.
    val uiState by adapter.uiState.collectAsStateWithLifecycle()

    // If the secondary label or its text is null, the lambda stays null and nothing is drawn under
    // the main label.
    val secondaryLabel: (@Composable () -> Unit)? =
        uiState.secondaryLabel?.get()?.let { text ->
            {
                // Capped at two lines, one fewer than the main label, with an ellipsis on
                // overflow.
                Text(
                    text = text,
                    modifier = Modifier.fillMaxWidth(),
                    textAlign = TextAlign.Start,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2,
                )
            }
        }

    // A null provider passes a null icon, so the button is drawn without an icon.
    val iconContent: @Composable (BoxScope.() -> Unit)? = uiState.iconProvider?.let { provider ->
        { provider.Render() }
    }

    RadioButton(
        selected = uiState.isSelected,
        onSelect = adapter.onSelect,
        modifier =
        Modifier.fillMaxWidth().semantics(mergeDescendants = false) {
            // Role and selected state are set explicitly so accessibility services announce a
            // radio button with its current selection.
            role = Role.RadioButton
            selected = uiState.isSelected
        },
        enabled = uiState.isEnabled,
        colors = RadioButtonDefaults.radioButtonColors(),
        icon = iconContent,
        label = {
            // The secondary label is drawn below the label inside the same column.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Weight 1 gives the column the row's remaining width, so both texts fill it and
                // ellipsize at its edge.
                Column(modifier = Modifier.weight(1f)) {
                    Text(
                        text = uiState.label.get(),
                        modifier = Modifier.fillMaxWidth(),
                        textAlign = TextAlign.Start,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 3,
                    )
                    secondaryLabel?.invoke()
                }
            }
        },
    )
}
