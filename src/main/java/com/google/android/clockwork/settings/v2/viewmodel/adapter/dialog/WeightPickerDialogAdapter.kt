/*
 * Describes a weight picker dialog by its key, a flow of its UI state, and callbacks for
 * dismissing it and for confirming a picked Weight.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Weight
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.WeightUnit

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

class WeightPickerDialogAdapter(
    key: String
) : DialogAdapter(key) {
    data class UiState(
        var weight: Weight = Weight(0, WeightUnit.LBS)
    )

    /**
     * Like the other three lateinit properties, this must be assigned before it is first read, or
     * the read throws UninitializedPropertyAccessException.
     */
    lateinit var _uiState: MutableStateFlow<UiState>

    lateinit var uiState: StateFlow<UiState>

    lateinit var onDismissAction: () -> Unit
    lateinit var onConfirmAction: (Weight) -> Unit

}
