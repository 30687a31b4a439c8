/*
 * Shows a number picker inside a dialog and keeps it in step with a NumberPickerDialogAdapter,
 * reading the adapter's visibility and UI-state flows and writing straight back to its mutable
 * state. The picker's rows are the adapter's allValuesList, and the initial position comes from
 * the selected value's index. Confirming turns the picker's selected row index back into a value
 * from that list, passes it to onConfirmAction, and hides the dialog. Dismissing restores the
 * adapter's initialState and clears its confirm action.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.wear.compose.material3.MaterialTheme

import android.util.Log
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material3.Dialog
import androidx.wear.compose.material3.EdgeButton
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Picker
import androidx.wear.compose.material3.Text
import androidx.wear.compose.material3.rememberPickerState

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.NumberPickerDialogAdapter

private const val TAG = "NumberPickerAdapter"

/**
 * A [Dialog] that presents the user with a [Picker] of numbers to choose a number from. The
 * dialog's content is managed by an associated [NumberPickerDialogAdapter].
 *
 * The confirmation button passes the selected number to the adapter's confirm action and hides the
 * dialog; dismissing the dialog hides it, resets the adapter's state and clears the confirm action.
 *
 * @param adapter The [NumberPickerDialogAdapter] providing the state and behavior.
 */
@Composable
fun NumberPickerDialog(adapter: NumberPickerDialogAdapter) {
  val isVisible by adapter.isVisibleState.collectAsState()
  val uiState by adapter.uiState.collectAsState()
  val selectedValue = uiState.selectedValue
  val count = uiState.count
  val index = selectedValue.index

  // The picker state is recreated whenever the dialog title, option count, initial selection or
  // visibility changes.
  val numberPickerState =
      key(uiState.titleText.get(), count, index, isVisible) {
        // Because isVisible is part of the key, each time the dialog opens it gets a fresh picker
        // positioned at the adapter's current index. Scrolling left over from an earlier showing
        // is discarded.
        rememberPickerState(count.toInt(), index)
      }

  val numberPickerContentDescription =
      stringResource(R.string.number_picker_contentDescription)
  val confirmContentDescription = stringResource(R.string.a11y_confirm_content_description)

  // Remembered per adapter so the dismiss lambda keeps the same identity across recompositions.
  // After a dismiss, onConfirmAction stays null until something assigns it again.
  val handleDismissRequest = remember(adapter) {
    {
      adapter._isVisibleState.value = false
      adapter._uiState.value = adapter.initialState
      adapter.onConfirmAction = null
    }
  }

  Dialog(
    visible = isVisible,
    onDismissRequest = handleDismissRequest
  ) {
    Column(
      modifier = Modifier.fillMaxSize().padding(top = 14.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally
    ) {
      Text(
        text = uiState.titleText.get(),
        style = MaterialTheme.typography.bodySmall,
      )
      // Picker takes its content description as a function, so the resolved string is wrapped in a
      // lambda. The lambda is rebuilt only when the string changes.
      val numberPickerContentDescriptionFactory =
          remember(numberPickerContentDescription) { { numberPickerContentDescription } }
      Picker(
        state = numberPickerState,
        contentDescription = numberPickerContentDescriptionFactory,
        modifier = Modifier.weight(1f).fillMaxWidth().padding(vertical = 4.dp),
      ) { optionIndex ->
        val currentUiState = adapter._uiState.value
        val number =
          currentUiState.allValuesList[optionIndex].toString()
        Text(
          text = number,
          style = MaterialTheme.typography.displaySmall,
        )
      }
      Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
        modifier = Modifier.fillMaxWidth()
      ) {
        // Keyed on numberPickerState, so a rebuilt picker state also yields a lambda that reads
        // from the new state.
        val onClick = remember(adapter, numberPickerState) {
          {
            val selectedIndex = numberPickerState.selectedOptionIndex
            Log.d(TAG, "Selected index=$selectedIndex")
            // Only acts while the dialog is visible, so a click after it has been hidden invokes
            // nothing. The selected index indexes the same list the rows were drawn from.
            if (adapter._isVisibleState.value) {
              adapter.onConfirmAction?.invoke(
                adapter._uiState.value.allValuesList[selectedIndex]
              )
              adapter._isVisibleState.value = false
            }
            // Makes Unit the lambda's explicit result, so it matches EdgeButton's onClick.
            Unit
          }
        }
        EdgeButton(
          onClick = onClick,
        ) {
          Icon(
            Icons.Filled.Check,
            contentDescription = confirmContentDescription,
          )
        }
      }
    }
  }
}
