package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.wear.compose.material3.Dialog
import androidx.wear.compose.material3.TimePicker
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.TimePickerDialogAdapter

/**
 * Displays a time picker dialog.
 *
 * @param adapter The TimePickerDialogAdapter that controls the dialog's state and actions.
 */
@Composable
fun TimePickerDialog(adapter: TimePickerDialogAdapter) {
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
      { time: java.time.LocalTime ->
        if (adapter._isVisibleState.value) {
          adapter._isVisibleState.value = false
          adapter.onConfirmAction.invoke(time)
        }
      }
    }
    TimePicker(initialTime = uiState.initialTime, onTimePicked = onConfirm)
  }
}
