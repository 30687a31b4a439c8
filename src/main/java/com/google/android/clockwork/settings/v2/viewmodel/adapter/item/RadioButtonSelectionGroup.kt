/*
 * Keeps a list of radio button adapters in sync with a single selected index. Each option's click
 * handler stores its index, re-marks the adapters, passes the option's selectionValue to
 * optionSelectedCallback and emits the index on onOptionSelectedFlow. Values arriving on
 * selectionValueState are collected in coroutineScope and turned into an index through
 * findSelectedIndex, and onShow re-reads that state. updateSelected has to run after
 * _selectedIndexState changes, because it reads the index through selectedIndexState.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.app.Application
import android.util.Log
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.SelectionDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

class RadioButtonSelectionGroup(
    private val application: Application,
    private val coroutineScope: CoroutineScope,
    private val selectionValueState: StateFlow<Any?>,
    private val optionSelectedCallback: (Any?) -> Unit,
    options: List<RadioButtonFactory>
) : SelectionDialogAdapter.SelectionBehavior {
    override val selectionOptions: List<RadioButtonItemAdapter>
    private val _selectedIndexState: MutableStateFlow<Int>
    private val _onOptionSelectedFlow: MutableSharedFlow<Int>

    val selectedIndexState: StateFlow<Int>
    override val onOptionSelectedFlow: SharedFlow<Int>

    init {
        val mappedOptions =
            options.mapIndexed { index, factory ->
                factory.create(application, coroutineScope, index) {
                    if (index >= selectionOptions.size) {
                        Log.e(
                            LOG_TAG,
                            "Failed to select option, index $index larger than size ${selectionOptions.size}"
                        )
                    } else {
                        _selectedIndexState.value = index
                        updateSelected()
                        optionSelectedCallback(selectionOptions[index].selectionValue)
                        // With extraBufferCapacity 1, tryEmit never suspends: one index can wait
                        // for a slow subscriber, a further one makes tryEmit return false and is
                        // dropped, and with no subscriber the index is simply discarded.
                        _onOptionSelectedFlow.tryEmit(index)
                    }
                }
            }

        selectionOptions = mappedOptions.map { it.adapter }
        // Seeds the index from the current value before the collector below starts.
        _selectedIndexState = MutableStateFlow(findSelectedIndex(selectionValueState.value))
        selectedIndexState = _selectedIndexState.asStateFlow()

        _onOptionSelectedFlow = MutableSharedFlow(extraBufferCapacity = 1)
        onOptionSelectedFlow = _onOptionSelectedFlow.asSharedFlow()

        updateSelected()

        coroutineScope.launch {
            // A StateFlow collector first receives the current value, then each later distinct
            // value.
            selectionValueState.collect { currentValue ->
                val index = findSelectedIndex(currentValue)
                if (index == -1) {
                    Log.e(
                        LOG_TAG,
                        "Received value $currentValue not found in selection options."
                    )
                } else {
                    _selectedIndexState.value = index
                    updateSelected()
                }
            }
        }
    }

    // Marks only the option at the current selected index as selected.
    fun updateSelected() {
        selectionOptions.forEachIndexed { i, adapter ->
            adapter.emitUiState { it.copy(isSelected = i == selectedIndexState.value) }
        }
    }

    /**
     * Falls back to index 0 when no option matches: with values A, B, C, a value D yields 0, so
     * the first option is shown as selected.
     */
    fun findSelectedIndex(selectionValue: Any?): Int =
        selectionOptions.indexOfFirst { it.selectionValue == selectionValue }
            .let { if (it == -1) 0 else it }

    fun getLabelFor(currentValue: Any?): StringResourceProvider {
        val selectedIndex = findSelectedIndex(currentValue)
        // Requires at least one option, since findSelectedIndex returns 0 even when
        // selectionOptions is empty.
        return selectionOptions[selectedIndex].uiState.value.label
    }

    override fun onShow() {
        // Resyncs the index from selectionValueState whenever the dialog is shown, so the marked
        // option follows the stored value rather than an earlier click.
        _selectedIndexState.value = findSelectedIndex(selectionValueState.value)
        updateSelected()
    }

    companion object {
        private const val LOG_TAG = "RadioButtonPreferenceGroup"
    }
}
