/*
 * Shows a Wear Material3 alert dialog driven entirely by a ConfirmationDialogAdapter, and the
 * adapter's type decides which buttons appear. Whether the dialog is shown comes only from the
 * adapter's isVisibleState flow, and the title and message text come from its fields. Every
 * variant sends dismiss requests to adapter.dismiss, and any confirm button calls adapter.confirm.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.AlertDialog
import androidx.wear.compose.material3.AlertDialogDefaults
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Text

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter.ConfirmationDialogType.NO_BUTTON
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter.ConfirmationDialogType.ONE_BUTTON
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter.ConfirmationDialogType.TWO_BUTTON

@Composable
fun ConfirmationDialog(adapter: ConfirmationDialogAdapter) {
  // Collection pauses while the lifecycle is below STARTED, so the dialog keeps the last
  // visibility value it received.
  val isVisible by adapter.isVisibleState.collectAsStateWithLifecycle()
  // Title and message are read when this composable runs, and the content lambdas below capture
  // those values.
  val title = adapter.titleText.get()
  val message = adapter.messageText.get()
  val titleContent: @Composable () -> Unit = {
    Text(
      text = title,
      modifier = Modifier.semantics { heading() },
      style = MaterialTheme.typography.titleLarge,
      textAlign = TextAlign.Center,
    )
  }
  val messageContent: @Composable () -> Unit = {
    Text(
      text = message,
      style = MaterialTheme.typography.bodyMedium,
      textAlign = TextAlign.Center,
    )
  }
  when (adapter.type) {
    TWO_BUTTON -> {
      // The dismiss button and swiping away both call dismiss, which runs the reject action.
      AlertDialog(
        visible = isVisible,
        onDismissRequest = adapter::dismiss,
        title = titleContent,
        text = messageContent,
        confirmButton = { AlertDialogDefaults.ConfirmButton(onClick = adapter::confirm) },
        dismissButton = { AlertDialogDefaults.DismissButton(onClick = adapter::dismiss) },
      )
    }
    ONE_BUTTON -> {
      // This variant has no dismiss button, so the edge button can only confirm and a dismiss
      // request is the only path to adapter.dismiss.
      AlertDialog(
        visible = isVisible,
        onDismissRequest = adapter::dismiss,
        edgeButton = { AlertDialogDefaults.EdgeButton(onClick = adapter::confirm) },
        title = titleContent,
        text = messageContent,
      )
    }
    // NO_BUTTON shows no buttons, so onDismissRequest calling adapter.dismiss is the only way to close
    // it.
    NO_BUTTON -> {
      AlertDialog(
        visible = isVisible,
        onDismissRequest = adapter::dismiss,
        title = titleContent,
        text = messageContent,
      )
    }
  }
}
