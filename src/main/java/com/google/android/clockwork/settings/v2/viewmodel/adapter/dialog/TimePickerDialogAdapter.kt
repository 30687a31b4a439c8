package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import java.time.LocalTime
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapter for [com.google.android.clockwork.settings.v2.ui.components.items.TimePickerDialog].
 *
 * @param dialogItemName A string that represents the [itemName] which is used to identify this
 *   [DialogAdapter] in the global dialog map managed by [DialogViewModel].
 * @param onDismissAction A lambda that runs after the dialog is dismissed.
 * @param onConfirmAction A lambda that runs after the dialog is confirmed. The retrieved
 *   [LocalTime] will be forwarded as a parameter.
 */
class TimePickerDialogAdapter(
  dialogItemName: String,

) : DialogAdapter(dialogItemName) {

  /** A data class defining the UI state
   * of the Time Picker Dialog.
   */
  data class UiState(
    /** The pre-existing time value to show when the dialog first opens. */
    var initialTime: LocalTime = LocalTime.now(),
  )

  /**
   * A mutable version of [uiState]. Any changes to [uiState] are made through changes in
   * this [MutableStateFlow].
   */
  lateinit var _uiState: MutableStateFlow<UiState>

  /**
   * Represents the UI state of the dialog. Observing the states inside this class is extremely
   * important to show the right UI for the Picker Dialog.
   */
  lateinit var uiState: StateFlow<UiState>

  /**
   * Must be assigned before the dialog can be dismissed. Reading this lateinit property first
   * throws UninitializedPropertyAccessException.
   */
  lateinit var onDismissAction: () -> Unit


  /**
   * Must be assigned before confirm is handled; it receives the LocalTime chosen in the picker.
   */
  lateinit var onConfirmAction: (LocalTime) -> Unit
}
