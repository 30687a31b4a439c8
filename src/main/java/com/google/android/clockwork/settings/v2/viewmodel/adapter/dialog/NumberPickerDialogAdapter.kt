package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapter for [com.google.android.clockwork.settings.v2.ui.components.items.NumberPickerDialog].
 *
 * @param dialogItemName A string that represents the [itemName] which is used to identify this
 *   [DialogAdapter] in the global dialog map managed by [DialogViewModel].
 * @param onConfirmAction A lambda that runs after the dialog is confirmed.
 */
class NumberPickerDialogAdapter(dialogItemName: String): DialogAdapter(dialogItemName) {

  /**
   * A sealed class representing the value being used in the [ScrollPickerUiState].
   *
   * @param index The corresponding index of the scrollable item.
   */
  sealed class IndexType {
    /**
     * The position of this entry in the picker, which every subtype must supply.
     */
    abstract val index: Int

    /**
     * index returns position and is never derived from value. Data class equality compares both
     * fields, so equal values at different positions are not equal.
     */
    data class FloatType(var value: Float, var position: Int) : IndexType() {
      override val index: Int
        get() = position
      /**
       * Renders only value, leaving out position. For example, FloatType(1.5f, 3) gives "1.5".
       */
      override fun toString(): String {
        return "$value"
      }
    }

  }

  /**
   * Defines the data class for the [ScrollPicker].
   *
   * @param titleText The title text to display at the top of the dialog.
   * @param count The maximum number of items to be displayed in the picker.
   * @param selectedValue The currently selected scrollable item.
   * @param allValuesList A [List] containing all possible instances of [IndexType] to be shown in the picker.
   */
  data class ScrollPickerUiState(
    val titleText: StringResourceProvider.FromResource,
    val count: Byte,
    val selectedValue: IndexType,
    val allValuesList: List<IndexType>
  )

  /**
   * Represents the initial state of the dialog.
   *
   * It is recommended to use the [ScrollPickerUiState] in this object to make the UI state
   * inside this class in sync with the [_uiState].
   */
  lateinit var initialState: ScrollPickerUiState

  /**
   * A mutable version of [uiState]. Any changes to [uiState] are made through changes in
   * this [MutableStateFlow].
   */
  lateinit var _uiState: MutableStateFlow<ScrollPickerUiState>

  /**
   * Represents the UI state of the dialog. Observing the states inside this class is extremely
   * important to show the right UI for the Number Picker Dialog.
   */
  lateinit var uiState: StateFlow<ScrollPickerUiState>

  /**
   * Receives the selected IndexType. Null while no opener has bound an action (and after the
   * dialog is dismissed), so confirming then does nothing.
   */
  var onConfirmAction: ((IndexType) -> Unit)? = null

  companion object{

  }
}
