package com.google.android.clockwork.settings.v2.viewmodel.util

import android.util.Log
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * A utility class that can be used for common ways to set up the [RadioButtonItemAdapter]s and link
 * them up with [PreferenceAdapter]s. This saves having to repeat a lot of boilerplate to create the
 * selection options for [SelectionDialogAdapter]s in each Preference Adapter that contains one.
 *
 * @property scope The scope in which [valueChangedFlow] is collected.
 * @property selectionLabels The list of String resources for the option labels that can be
 *   selected from this dialog. Must be the same size as [selectionValues].
 * @property selectionValues The list of values corresponding to each label provided in
 *   [selectionLabels]. Must be the same size as [selectionLabels].
 * @property valueChangedFlow The flow to monitor to update the ui state for options on this
 *   dialog.
 * @property initialValue The value to select initially on this dialog
 * @property optionSelectedCallback A callback to trigger when an option is selected from this
 *   dialog.
 */
open class SelectionDialogBehaviorBase(
    private val scope: CoroutineScope,
    val selectionLabels: List<StringResourceProvider>,
    val selectionValues: List<Any>,
    val valueChangedFlow: Flow<Any>,
    val initialValue: Any?,
    val optionSelectedCallback: (Any) -> Unit,
) : SelectionDialogAdapter.SelectionBehavior {
    /**
     * Indexed by option position in init, so no more than seven labels can be given. Declared
     * before init so it is set when the options are built.
     */
    val selectionSecondaryLabels: List<StringResourceProvider?> =
        listOf(null, null, null, null, null, null, null)

    private val TAG = "SelectionDialogBehaviorBase"

    final override val selectionOptions: List<RadioButtonItemAdapter>

    private val _selectedIndexState: MutableStateFlow<Int>
    val selectedIndexState: StateFlow<Int>

    private val _onOptionSelectedFlow: MutableSharedFlow<Int>
    final override val onOptionSelectedFlow: SharedFlow<Int>

    init {
        // The click lambdas read selectionOptions and _selectedIndexState, which are assigned
        // later in init. This works because the lambdas run only on a click, after construction.
        // selectionValues must have at least as many entries as selectionLabels.
        selectionOptions =
            selectionLabels.mapIndexed { index, label ->
                RadioButtonItemAdapter(
                    key = PrefKeys.UNKNOWN.key,
                    labelProvider = label,
                    perform =
                        ButtonClickBehavior.PerformAction {
                            // Prevent any invalid states from being set (shouldn't happen)
                            if (index >= selectionOptions.size) {
                                Log.e(
                                    TAG,
                                    "Failed to select option, index $index larger than size ${selectionOptions.size}",
                                )
                                return@PerformAction
                            }

                            // Set the index before updateSelected, which reads selectedIndexState
                            // to choose the option to mark.
                            _selectedIndexState.value = index
                            updateSelected()
                            optionSelectedCallback(selectionOptions[index].selectionValue as Any)

                            // Broadcast the selection over the flow
                            _onOptionSelectedFlow.tryEmit(index)
                        },
                    value = selectionValues[index],
                    secondaryLabelProvider = selectionSecondaryLabels[index],
                )
            }

        // Must follow building selectionOptions, since findSelectedIndex searches them. An
        // unmatched or null value selects index 0.
        _selectedIndexState = MutableStateFlow(findSelectedIndex(initialValue))
        selectedIndexState = _selectedIndexState.asStateFlow()

        // The one extra buffer slot lets tryEmit from the click handler succeed without suspending
        // while a collector is busy. A further emission before it catches up is dropped.
        _onOptionSelectedFlow = MutableSharedFlow(extraBufferCapacity = 1)
        onOptionSelectedFlow = _onOptionSelectedFlow.asSharedFlow()

        // Initialize the selected values to match the initial value
        updateSelected()

        // Keep selection synced with any changes to the backend
        scope.launch {
            // A backend value that matches no option moves the selection to the first option.
            valueChangedFlow.collect { newValue ->
                _selectedIndexState.value = findSelectedIndex(newValue)
                updateSelected()
            }
        }
    }

    // Falls back to the first option when the value matches none of them
    fun findSelectedIndex(value: Any?): Int =
        selectionOptions.indexOfFirst { it.selectionValue == value }.let { if (it == -1) 0 else it }

    /**
     * Reapplies the selected flags from the current index each time the dialog is shown.
     */
    override fun onShow() {
        updateSelected()
    }

    /**
     * Exactly one option ends up selected. copy keeps the rest of each option's ui state.
     */
    private fun updateSelected() {
        selectionOptions.forEachIndexed { index, option ->
            option.emitUiState { currState -> currState.copy(isSelected = index == selectedIndexState.value) }
        }
    }
}
