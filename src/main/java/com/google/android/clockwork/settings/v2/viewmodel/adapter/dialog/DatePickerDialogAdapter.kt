package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import java.time.LocalDate
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapter for [com.google.android.clockwork.settings.v2.ui.components.items.DatePickerDialog].
 *
 * @param dialogItemName A string that represents the [itemName] which is used to identify this
 *   [DialogAdapter] in the global dialog map managed by [DialogViewModel].
 * @param onDismissAction A lambda that runs after the dialog is dismissed.
 * @param onConfirmAction A lambda that runs after the dialog is confirmed. The retrieved [LocalDate]
 *   will be forwarded as a parameter.
 */
class DatePickerDialogAdapter(
  dialogItemName: String,

) : DialogAdapter(dialogItemName) {

  /** A data class defining the UI state of the Date Picker Dialog. */
  data class UiState(
    /** The pre-existing date value to show when the dialog first opens. */
    var initialDate: LocalDate = LocalDate.now(),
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
   * Must be assigned before the dialog can be dismissed. Reading a lateinit property before
   * assignment throws UninitializedPropertyAccessException, and nothing in this class assigns it.
   */
  lateinit var onDismissAction: () -> Unit

  /**
   * The callback to be executed when the confirm button in the dialog is clicked. It passes the
   * currently selected [LocalDate] from the dialog picker. This value is typically used to persist
   * the final user selection.
   */
  lateinit var onConfirmAction: (currentTime: LocalDate) -> Unit
}
