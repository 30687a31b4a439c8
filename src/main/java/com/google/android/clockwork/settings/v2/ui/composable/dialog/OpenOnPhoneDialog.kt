/*
 * Shows a Wear "open on phone" dialog whose visibility, text and callbacks come from an adapter.
 * OpenOnPhoneDialog reads visibility from the adapter's state and picks one of two paths. With a
 * pre-confirmation config, it shows a tinted full-screen backdrop and an alert. Tapping the
 * alert's button swaps the alert for the basic curved-text dialog. Without a config, the basic
 * dialog is shown directly. Dismissing either dialog calls adapter.hide, and confirming calls
 * adapter.confirm.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.foundation.CurvedModifier
import androidx.wear.compose.foundation.CurvedScope
import androidx.wear.compose.foundation.padding
import androidx.wear.compose.material3.AlertDialog
import androidx.wear.compose.material3.AlertDialogDefaults
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text
import androidx.wear.compose.material3.curvedText

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.OpenOnPhoneDialogAdapter

/**
 * Full-screen dialog that ignores back presses and outside taps, and its dismiss callback does
 * nothing, so it goes away only when visible becomes false. Its content is a half-transparent
 * background colour spread over the whole screen.
 */
@Composable
fun BackdropDialog(visible: Boolean) {
    if (visible) {
        Dialog(
            onDismissRequest = {},
            properties =
                DialogProperties(
                    dismissOnBackPress = false,
                    dismissOnClickOutside = false,
                    usePlatformDefaultWidth = false,
                    decorFitsSystemWindows = false,
                ),
        ) {
            BlurBackdropBox(
                Modifier.background(MaterialTheme.colorScheme.background.copy(alpha = 0.5f))
                    .fillMaxSize()
            )
        }
    }
}

@Composable
fun OpenOnPhoneDialog(adapter: OpenOnPhoneDialogAdapter) {
    // Collected with the lifecycle, so updates arrive only while the lifecycle is at least
    // started.
    val isVisibleFlow by adapter.isVisibleState.collectAsStateWithLifecycle()
    val messageText = adapter.messageText.get()
    // When the config is non-null, let returns Unit rather than null, so the elvis branch runs
    // only when the config is null.
    adapter.preConfirmationConfig?.let { config ->
        OpenOnPhoneDialogWithPreConfirmation(
            visible = isVisibleFlow,
            title = config.preConfirmationTitle.get(),
            message = config.preConfirmationMessage.get(),
            text = messageText,
            onConfirm = remember(adapter) { adapter::confirm },
            onHide = remember(adapter) { adapter::hide },
        )
    } ?: OpenOnPhoneDialogBasic(
        visible = isVisibleFlow,
        text = messageText,
        onDismiss = remember(adapter) { adapter::hide },
    )
}

@Composable
fun OpenOnPhoneDialogBasic(
    visible: Boolean,
    text: String,
    onDismiss: () -> Unit,
) {
    val typography = MaterialTheme.typography
    val curvedTextStyle = typography.arcLarge
    // The lambda is rebuilt only when the style or the text changes.
    val curvedTextProvider: CurvedScope.() -> Unit =
        remember(curvedTextStyle, text) {
            {
                curvedText(
                    text = text,
                    modifier = CurvedModifier.padding(2.dp),
                    maxSweepAngle = 200f,
                    style = curvedTextStyle,
                )
            }
        }
    // Fully qualified because this file's own OpenOnPhoneDialog would otherwise be resolved
    // instead of the library dialog.
    androidx.wear.compose.material3.OpenOnPhoneDialog(
        visible = visible,
        onDismissRequest = onDismiss,
        curvedText = curvedTextProvider,
    )
}

@Composable
fun OpenOnPhoneDialogWithPreConfirmation(
    visible: Boolean,
    title: String,
    message: String,
    text: String,
    onConfirm: () -> Unit,
    onHide: () -> Unit,
) {
    // Composed before either branch, so the backdrop stays in place while the alert is replaced by
    // the basic dialog.
    BackdropDialog(visible = visible)
    // Unkeyed, so the flag survives recompositions while this composable stays in composition.
    val hasConfirmed = remember { mutableStateOf(false) }
    // Reset only when visible turns true, so each reopening starts at the alert. Going invisible
    // leaves the flag as it was.
    LaunchedEffect(visible) { if (visible) hasConfirmed.value = false }
    if (!hasConfirmed.value) {
        AlertDialog(
            visible = visible,
            onDismissRequest = onHide,
            confirmButton = {
                val wrappedOnConfirm =
                    remember(onConfirm) {
                        {
                            // Set before onConfirm, so the next recomposition takes the else
                            // branch. For example, with visible true, a tap makes hasConfirmed
                            // true, and the basic dialog replaces the alert.
                            hasConfirmed.value = true
                            onConfirm()
                        }
                    }
                AlertDialogDefaults.EdgeButton(onClick = wrappedOnConfirm) {
                    Text("Open on watch")
                }
            },
            title = {
                Text(
                    text = title,
                    modifier = Modifier.semantics { heading() },
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.titleLarge,
                )
            },
            text = {
                Text(
                    text = message,
                    textAlign = TextAlign.Center,
                    style = MaterialTheme.typography.bodyMedium,
                )
            },
        )
    } else {
        // Receives the same onHide as the alert, so dismissing here also calls adapter.hide.
        OpenOnPhoneDialogBasic(visible = visible, text = text, onDismiss = onHide)
    }
}
