/*
 * Shows a height picker dialog whose visibility and height come from flows on a
 * HeightPickerDialogAdapter, collected here with lifecycle awareness. The stored height seeds
 * three PickerState objects (feet, inches, centimeters), and only the set for the current unit is
 * drawn. A tonal button converts the current selection into the other unit by writing a new height
 * back to the adapter's UI state. The edge button turns the selected indices into a height and
 * hands it to the adapter's confirm callback. Dismiss and confirm both clear the visibility flag
 * before calling back, and neither does anything once the flag is already false.
 */
package com.google.android.clockwork.settings.v2.ui.composable.dialog

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Done
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.FirstBaseline
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.wear.compose.material3.Button
import androidx.wear.compose.material3.ButtonDefaults
import androidx.wear.compose.material3.Dialog
import androidx.wear.compose.material3.EdgeButton
import androidx.wear.compose.material3.Icon
import androidx.wear.compose.material3.MaterialTheme
import androidx.wear.compose.material3.Picker
import androidx.wear.compose.material3.PickerGroup
import androidx.wear.compose.material3.PickerState
import androidx.wear.compose.material3.Text
import androidx.wear.compose.material3.rememberPickerState
import com.google.android.apps.wearable.settings.R
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.HeightPickerDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.HeightUnit
import kotlinx.coroutines.flow.update

/**
 * Draws one picker option as a large number followed by a small unit label in the primary color,
 * with both texts sharing a first baseline. The label is the text passed as unit, so callers
 * choose the abbreviation.
 */
@Composable
fun HeightOption(number: Int, unit: String) {
    Row(
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start,
        // Semantics are cleared; the picker group announces the full height
        // through its content description.
        modifier = Modifier.clearAndSetSemantics {},
    ) {
        Text(
            modifier = Modifier.alignBy(FirstBaseline),
            text = number.toString(),
            style = MaterialTheme.typography.displayMedium,
        )
        Spacer(Modifier.width(2.dp))
        Text(
            modifier = Modifier.alignBy(FirstBaseline),
            style = MaterialTheme.typography.bodySmall,
            text = unit,
            color = MaterialTheme.colorScheme.primary,
        )
    }
}

/**
 * Builds the dialog from the adapter's current state. On each recomposition it reads the unit from
 * the collected height, chooses the picker layout for that unit, and wires the toggle, dismiss and
 * confirm actions back to the adapter's mutable flows and callbacks.
 */
@Composable
fun HeightPickerDialog(adapter: HeightPickerDialogAdapter) {
    val isVisible by adapter.isVisibleState.collectAsStateWithLifecycle()
    val uiState by adapter.uiState.collectAsStateWithLifecycle()
    val height = uiState.height
    val unit = height.unit
    val isImperial = unit == HeightUnit.IMPERIAL
    // Keying on unit throws this state away and remembers a new one whenever the unit changes, so
    // the initial index is taken from the freshly converted height. The option count always comes
    // from IMPERIAL, so the state exists even while metric is shown and then starts at index 0.
    val feetPicker =
        key(unit) {
            val units = HeightUnit.IMPERIAL
            // The index is the offset from feetMin, clamped into the option range. For example, a
            // feet value of feetMin + 3 selects index 3, and a value below feetMin selects 0.
            // coerceAtLeast(0) keeps the upper bound non-negative, because coerceIn throws when
            // its maximum is below its minimum, as it would be with zero options.
            rememberPickerState(
                initialNumberOfOptions = units.feetCount,
                initiallySelectedIndex =
                    if (unit == HeightUnit.IMPERIAL) {
                        (height.feet - unit.feetMin)
                            .coerceIn(0, (unit.feetCount - 1).coerceAtLeast(0))
                    } else {
                        0
                    },
            )
        }

    // Same scheme as the feet picker, with the offset taken from inchesMin and clamped to
    // inchesCount.
    val inchesPicker =
        key(unit) {
            val units = HeightUnit.IMPERIAL
            rememberPickerState(
                initialNumberOfOptions = units.inchesCount,
                initiallySelectedIndex =
                    if (unit == HeightUnit.IMPERIAL) {
                        (height.inches - unit.inchesMin)
                            .coerceIn(0, (unit.inchesCount - 1).coerceAtLeast(0))
                    } else {
                        0
                    },
            )
        }
    // Centimeter state, seeded from rawValue minus cmMin only when the unit is metric, and
    // otherwise from index 0.
    val cmPicker =
        key(unit) {
            val units = HeightUnit.METRIC
            rememberPickerState(
                initialNumberOfOptions = units.cmCount,
                initiallySelectedIndex =
                    if (unit == HeightUnit.METRIC) {
                        (height.rawValue - unit.cmMin)
                            .coerceIn(0, (unit.cmCount - 1).coerceAtLeast(0))
                    } else {
                        0
                    },
            )
        }

    // Names the unit currently shown and is used as the toggle button's spoken description, in
    // place of its visible label.
    val toggleLabel =
        if (isImperial) {
            stringResource(id = R.string.height_feet_unit_contentDescription)
        } else {
            stringResource(id = R.string.height_centimeters_unit_contentDescription)
        }

    // The visibility check makes repeated dismiss requests harmless: only the first one clears the
    // flag and runs onDismissAction.
    Dialog(
        isVisible,
        onDismissRequest = {
            if (adapter._isVisibleState.value) {
                adapter._isVisibleState.value = false
                adapter.onDismissAction.invoke()
            }
        },
        content = {
            Column(
                modifier = Modifier.fillMaxSize().padding(top = 14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally,
            ) {
                // Toggle between units. Picker indices are read before update, so the value passed
                // to the state update reflects what the user has scrolled to but not yet
                // confirmed.
                Button(
                    onClick = {
                        val feetIdx = feetPicker.selectedOptionIndex
                        val inchesIdx = inchesPicker.selectedOptionIndex
                        val cmIdx = cmPicker.selectedOptionIndex
                        adapter._uiState.update {
                            // The selection from all three pickers is turned back into a height,
                            // using the stored height as the base.
                            val newH =
                                HeightPickerDialogAdapter.calculateHeightFromIndices(
                                    it.height,
                                    feetIdx,
                                    inchesIdx,
                                    cmIdx,
                                )
                            // Flips the unit: imperial becomes metric and anything else becomes
                            // imperial.
                            val newUnit =
                                if (newH.unit == HeightUnit.IMPERIAL) {
                                    HeightUnit.METRIC
                                } else {
                                    HeightUnit.IMPERIAL
                                }
                            // Storing the converted height changes the unit on the next
                            // recomposition, which recreates all three picker states through
                            // key(unit), seeded from the converted value.
                            it.copy(height = newH.toUnits(newUnit))
                        }
                    },
                    colors = ButtonDefaults.filledTonalButtonColors(),
                    shape = MaterialTheme.shapes.medium,
                    modifier =
                        Modifier.padding(bottom = 0.dp).semantics {
                            contentDescription = toggleLabel
                            role = Role.Button
                        },
                ) {
                    Text(text = stringResource(unit.labelRes))
                }
                // Weight gives the picker area all the height the toggle and edge buttons leave
                // free.
                Box(
                    modifier = Modifier.weight(1f, fill = true).fillMaxWidth(fraction = 1f),
                    contentAlignment = Alignment.Center,
                ) {
                    if (isImperial) {
                        ImperialHeightPickerGroup(
                            feetPicker = feetPicker,
                            inchesPicker = inchesPicker,
                            unit = unit,
                        )
                    } else {
                        MetricHeightPicker(cmPicker = cmPicker, unit = unit)
                    }
                }
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.Center,
                    verticalAlignment = Alignment.Top,
                ) {
                    // Confirm reads the indices first. The height is computed only while the
                    // dialog is still visible, so a second tap after closing sends nothing.
                    EdgeButton(
                        onClick = {
                            val feetIdx = feetPicker.selectedOptionIndex
                            val inchesIdx = inchesPicker.selectedOptionIndex
                            val cmIdx = cmPicker.selectedOptionIndex
                            val state = adapter._isVisibleState
                            if (state.value) {
                                // The base height is read from the adapter's state at tap time,
                                // not from the value captured at composition.
                                val newH =
                                    HeightPickerDialogAdapter.calculateHeightFromIndices(
                                        adapter._uiState.value.height,
                                        feetIdx,
                                        inchesIdx,
                                        cmIdx,
                                    )
                                // Visibility is cleared before onConfirmAction runs, which also
                                // blocks a later dismiss request from calling onDismissAction.
                                state.value = false
                                adapter.onConfirmAction.invoke(newH)
                            }
                        },
                        content = { Icon(imageVector = Icons.Rounded.Done, contentDescription = "") },
                    )
                }
            }
        },
    )
}

/**
 * Shows feet and inches as two pickers in one group, where a tap moves focus between them. Both
 * items speak the same combined feet-and-inches description built from the current selections.
 */
@Composable
fun ImperialHeightPickerGroup(
    feetPicker: PickerState,
    inchesPicker: PickerState,
    unit: HeightUnit,
) {
    val pickerA11yLabelHolder = stringResource(id = R.string.height_feet_inches_a11y_format)
    val feetA11yLabelHolder = stringResource(id = R.string.height_feet_unit_abbreviation)
    val inchesA11yLabelHolder = stringResource(id = R.string.height_inches_unit_abbreviation)
    // Starts on the feet picker. This group leaves composition whenever metric is shown, so on
    // return to imperial the remembered focus resets to feet.
    val activePicker = remember { mutableStateOf(feetPicker) }

    // Each picker gets a quarter of the screen width. For example, a 200dp-wide screen gives 50dp
    // per column.
    val minimalPickerWidth = (0f + LocalConfiguration.current.screenWidthDp * 0.25f).dp
    PickerGroup(
        Modifier.fillMaxSize(),
        activePicker.value,
        false,
    ) {
        // Each option shows feetMin plus its index, matching the offset used to seed this picker's
        // state.
        PickerGroupItem(
            pickerState = feetPicker,
            selected = activePicker.value == feetPicker,
            modifier = Modifier.width(minimalPickerWidth).fillMaxSize(),
            contentDescription = {
                pickerA11yLabelHolder.format(
                    unit.feetMin + feetPicker.selectedOptionIndex,
                    unit.inchesMin + inchesPicker.selectedOptionIndex,
                )
            },
            onSelected = { activePicker.value = feetPicker },
        ) { index, _ ->
            HeightOption(unit.feetMin + index, feetA11yLabelHolder)
        }
        Spacer(modifier = Modifier.width(8.dp))
        // Inches column, shown with the same width and combined description as the feet column.
        // Its options start at inchesMin.
        PickerGroupItem(
            modifier = Modifier.width(minimalPickerWidth).fillMaxSize(),
            pickerState = inchesPicker,
            selected = activePicker.value == inchesPicker,
            contentDescription = {
                pickerA11yLabelHolder.format(
                    unit.feetMin + feetPicker.selectedOptionIndex,
                    unit.inchesMin + inchesPicker.selectedOptionIndex,
                )
            },
            onSelected = { activePicker.value = inchesPicker },
        ) { index, _ ->
            HeightOption(unit.inchesMin + index, inchesA11yLabelHolder)
        }
    }
}

/**
 * Single centimeter picker whose options show cmMin plus their index, the reverse of the offset
 * used to seed cmPicker.
 */
@Composable
fun MetricHeightPicker(cmPicker: PickerState, unit: HeightUnit) {
    val pickerA11yLabelHolder = stringResource(id = R.string.height_centimeters_a11y_format)
    Picker(
        modifier = Modifier.fillMaxSize(),
        state = cmPicker,
        contentDescription = {
            pickerA11yLabelHolder.format(unit.cmMin + cmPicker.selectedOptionIndex)
        },
    ) {
        // Item semantics are cleared so that only the picker's formatted centimeter description is
        // read aloud.
        Text(
            modifier = Modifier.clearAndSetSemantics {},
            text = "${unit.cmMin + it}",
            style = MaterialTheme.typography.displaySmall,
        )
    }
}
