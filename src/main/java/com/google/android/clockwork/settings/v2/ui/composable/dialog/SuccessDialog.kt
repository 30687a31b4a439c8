package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.SuccessConfirmationDialog
import androidx.wear.compose.material3.confirmationDialogCurvedText
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SuccessDialogAdapter

/**
 * Shows a success confirmation with the adapter's message as curved text.
 *
 * @param adapter The SuccessDialogAdapter that holds the UI state (visibility and message text)
 */
@Composable
fun SuccessDialog(adapter: SuccessDialogAdapter) {
  val isVisible by adapter.isVisibleState.collectAsState()
  val uiState by adapter.uiStateFlow.collectAsState()
  val text = uiState.messageText.get()
  // Dismissing hides the dialog and restores the initial state for the next opening.
  val onDismiss = remember(adapter) {
    {
      adapter._isVisibleState.value = false
      adapter._uiState.value = adapter.initialValue
    }
  }
  val style = MaterialTheme.typography.arcMedium
  SuccessConfirmationDialog(
    visible = isVisible,
    onDismissRequest = onDismiss,
    curvedText = { confirmationDialogCurvedText(text, style) },
  )
}
