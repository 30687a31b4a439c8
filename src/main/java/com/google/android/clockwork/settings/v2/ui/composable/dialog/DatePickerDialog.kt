package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.wear.compose.material3.DatePicker
import androidx.wear.compose.material3.Dialog
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.DatePickerDialogAdapter

/**
 * Displays a date picker dialog based on the state of the provided Adapter.
 *
 * @param adapter The Adapter driving the dialog's visibility, state, and actions.
 */
@Composable
fun DatePickerDialog(adapter: DatePickerDialogAdapter) {
  val isVisible by adapter.isVisibleState.collectAsState()
  val uiState by adapter.uiState.collectAsState()
  // Dismissing hides the dialog first and runs the dismiss action only while it was visible.
  val onDismiss = remember(adapter) {
    {
      if (adapter._isVisibleState.value) {
        adapter._isVisibleState.value = false
        adapter.onDismissAction.invoke()
      }
    }
  }
  Dialog(visible = isVisible, onDismissRequest = onDismiss) {
    val onConfirm = remember(adapter) {
      { date: java.time.LocalDate ->
        if (adapter._isVisibleState.value) {
          adapter._isVisibleState.value = false
          adapter.onConfirmAction.invoke(date)
        }
      }
    }
    DatePicker(initialDate = uiState.initialDate, onDatePicked = onConfirm)
  }
}
