/*
 * Shows a Wear OS alert dialog whose whole content comes from a SelectionDialogAdapter. Visibility
 * comes from the adapter's isVisibleState, the title and optional message from its text getters,
 * and the option list from its selectionBehavior. When an option is selected, onOptionSelectedFlow
 * emits, and a launched effect collects it and closes the dialog after a short pause. Dismissing
 * the dialog calls adapter.hide instead. Each option row pairs a radio button with an optional
 * caption.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.wear.compose.material3.MaterialTheme

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.AlertDialog
import androidx.wear.compose.material3.Text
import com.google.android.clockwork.settings.v2.ui.composable.item.CaptionItem
import com.google.android.clockwork.settings.v2.ui.composable.item.RadioButtonItem
import com.google.android.clockwork.settings.v2.ui.composable.rememberPaddingDefaults
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import kotlinx.coroutines.delay

/**
 * The selection dialog that displays a title, an optional message and the
 * [radio button list][androidx.wear.compose.material3.RadioButton] for selection.
 */
@Composable
public fun SelectionDialog(
    adapter: SelectionDialogAdapter,
) {
    // collectAsState recomposes the dialog each time the adapter's visibility flag changes, so
    // anything that writes that flag shows or hides the dialog.
    val isVisible by adapter.isVisibleState.collectAsState()
    val title = adapter.titleText.get()
    // A null messageText means the dialog has no message at all; the text slot below is then set
    // to null.
    val messageText = adapter.messageText?.get()
    val selectionOptions = adapter.selectionBehavior.selectionOptions
    val paddingDefaults = rememberPaddingDefaults()

    // Keyed on adapter, the collection restarts only when a different adapter is passed, and it is
    // cancelled when the dialog leaves composition.
    LaunchedEffect(key1 = adapter) {
        adapter.selectionBehavior.onOptionSelectedFlow.collect {
            // Hide the dialog shortly after an option is selected.
            delay(300L)
            // Every emission schedules its own close after 300 ms, so a second selection within
            // that window delays nothing further.
            adapter._isVisibleState.value = false
        }
    }

    // The top uses the larger dialog top padding, while start and end share one horizontal value.
    val contentPadding = PaddingValues(
        top = paddingDefaults.dialogScrollContentLargeTopPadding.dp,
        start = paddingDefaults.scrollContentHorizontalPadding.dp,
        end = paddingDefaults.scrollContentHorizontalPadding.dp,
        bottom = paddingDefaults.scrollContentBottomPadding.dp
    )

    AlertDialog(
        visible = isVisible,
        onDismissRequest = adapter::hide,
        contentPadding = contentPadding,
        title = {
            Text(
                text = title,
                modifier = Modifier.semantics { heading() },
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.titleMedium
            )
        },
        text = if (messageText != null) {
            {
                Text(
                    text = messageText,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium
                )
            }
        } else {
            // Passing null leaves out the message area entirely rather than showing an empty Text.
            null
        },
        content = {
            items(count = selectionOptions.size) { index ->
                val option = selectionOptions[index]

                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    RadioButtonItem(option)

                    // Options without a captionAdapter show only the radio button.
                    option.captionAdapter?.let { captionAdapter ->
                        // Show the caption only while the radio button item is visible
                        if (option.uiState.collectAsStateWithLifecycle().value.isVisible) {
                            CaptionItem(adapter = captionAdapter)
                        }
                    }
                }
            }
        },
    )
}
