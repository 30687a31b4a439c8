/*
 * Shows a modal weight picker driven by the adapter's visibility and UI-state flows. The picker
 * lists whole numbers from the current unit's minimum to its maximum. The tonal button above the
 * picker converts the picked value to the other unit by rewriting the adapter's UI state.
 * Confirming or dismissing clears the visibility flag first, then calls the adapter's confirm or
 * dismiss callback.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.wear.compose.material3.MaterialTheme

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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.wear.compose.material3.Button
import androidx.wear.compose.material3.ButtonDefaults
import androidx.wear.compose.material3.Dialog
import androidx.wear.compose.material3.EdgeButton
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.Picker
import androidx.wear.compose.material3.Text
import androidx.wear.compose.material3.rememberPickerState

import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.WeightPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Weight
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.WeightUnit

import kotlinx.coroutines.flow.update

@Composable
fun WeightPickerDialog(adapter: WeightPickerDialogAdapter) {
  val isVisible by adapter.isVisibleState.collectAsState()
  val uiState by adapter.uiState.collectAsState()
  val unit = uiState.weight.unit
  // key(unit) throws away and rebuilds the picker state whenever the unit changes, so the option
  // count and selection follow the new range; while the unit stays the same, later weight changes
  // do not move the selection.
  val pickerState =
    key(unit) {
      // The starting index is the value's offset from the unit minimum, clamped to the option
      // range; for example, a minimum of 20 and a value of 75 give index 55, and values below the
      // minimum open at index 0.
      rememberPickerState(
        initialNumberOfOptions = unit.maxVal - unit.minVal + 1,
        initiallySelectedIndex =
          (uiState.weight.value - uiState.weight.unit.minVal).coerceIn(
            0,
            uiState.weight.unit.maxVal - uiState.weight.unit.minVal,
          ),
      )
    }

  val numberPickerContentDescription = stringResource(R.string.weight_picker_contentDescription)
  val confirmContentDescription = stringResource(R.string.a11y_confirm_content_description)
  Dialog(
    visible = isVisible,
    onDismissRequest = {
      if (adapter._isVisibleState.value) {
        // Clearing the flag before the callback means a repeated dismiss request finds it false
        // and does not call onDismissAction a second time.
        adapter._isVisibleState.value = false
        adapter.onDismissAction()
      }
    },
  ) {
    Column(
      modifier = Modifier.fillMaxSize().padding(top = 14.dp),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.CenterHorizontally,
    ) {
      Button(
        onClick = {
          val selectedOptionIndex = pickerState.selectedOptionIndex
          // Toggle between pounds and kilograms, converting the currently selected weight.
          adapter._uiState.update { current ->
            val currentUnit = current.weight.unit
            // The selected index is read outside the update and mapped back to a value in the old
            // unit, then converted with toUnits; the unit change then triggers the key above to
            // rebuild the picker around the converted value.
            val newWeight =
              Weight(
                selectedOptionIndex + currentUnit.minVal,
                currentUnit,
              )
            val newUnit = if (currentUnit == WeightUnit.LBS) WeightUnit.KG else WeightUnit.LBS
            current.copy(weight = newWeight.toUnits(newUnit))
          }
        },
        shape = MaterialTheme.shapes.medium,
        colors = ButtonDefaults.filledTonalButtonColors(),
      ) {
        Text(text = stringResource(unit.labelRes))
      }
      Picker(
        modifier = Modifier.weight(1f).fillMaxWidth().padding(vertical = 4.dp),
        state = pickerState,
        contentDescription = { numberPickerContentDescription },
      ) { optionIndex ->
        val number = optionIndex + unit.minVal
        // Option i shows minVal + i, the same mapping both buttons use to turn the selection back
        // into a Weight.
        Text(text = number.toString(), style = MaterialTheme.typography.displaySmall)
      }
      Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.Top,
      ) {
        EdgeButton(
          onClick = {
            val selectedOptionIndex = pickerState.selectedOptionIndex
            if (adapter._isVisibleState.value) {
              val currentUnit = adapter._uiState.value.weight.unit
              val weight =
                Weight(
                  selectedOptionIndex + currentUnit.minVal,
                  currentUnit,
                )
              // Visibility is cleared before onConfirmAction, and the guard above makes only a tap
              // made while visible report a weight.
              adapter._isVisibleState.value = false
              adapter.onConfirmAction(weight)
            }
          }
        ) {
          Icon(imageVector = Icons.Filled.Check, contentDescription = confirmContentDescription)
        }
      }
    }
  }
}
