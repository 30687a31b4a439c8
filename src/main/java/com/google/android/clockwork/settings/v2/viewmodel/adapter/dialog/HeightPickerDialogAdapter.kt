package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import com.google.android.clockwork.settings.v2.viewmodel.screens.health.Height
import com.google.android.clockwork.settings.v2.viewmodel.screens.health.HeightUnit
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapter for [com.google.android.clockwork.settings.v2.ui.components.items.HeightPickerDialog].
 *
 * @param dialogItemName A string that represents the [itemName] which is used to identify this
 *   [DialogAdapter] in the global dialog map managed by [DialogViewModel].
 * @param onDismissAction A lambda that runs after the dialog is dismissed.
 * @param onConfirmAction A lambda that runs after the dialog is confirmed. The retrieved
 *   selected [Height] will be forwarded as a parameter.
 */
class HeightPickerDialogAdapter(
  dialogItemName: String,

) : DialogAdapter(dialogItemName) {

  /** A data class defining the UI state
   * of the Height Picker Dialog.
   */
  data class UiState(
    /** The pre-existing height value to show when the dialog first opens. */
    var height: Height = Height(0, HeightUnit.METRIC),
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
   * The callback to be executed when the confirm button in the dialog is clicked. It passes the
   * currently selected [Height] from the dialog picker. This value is typically used to persist
   * the final user selection.
   */
  lateinit var onConfirmAction: (Height) -> Unit

  /**
   * Maps picker scroll positions back to a Height. It is kept free of adapter state so it can be
   * called without an instance.
   */
  companion object {
    /**
     * Transforms the scroll indices from the UI back into a [Height] object in the unit of
     * [height].
     *
     * @param height the current height.
     * @param feetIndex The zero-based index from the feet picker.
     * @param inchesIndex The zero-based index from the inches picker.
     * @param cmIndex The zero-based index from the cm picker.
     * @return A new [Height] object, in total inches for imperial or in cm for metric.
     */
    fun calculateHeightFromIndices(height: Height, feetIndex: Int, inchesIndex: Int, cmIndex: Int): Height {
      // Only the unit of height is read; its value is ignored. The indices of the other unit's
      // pickers are ignored as well.
      return if (height.unit == HeightUnit.IMPERIAL) {
        // Index zero maps to feetMin and inchesMin. No bounds are applied here, so callers must
        // pass indices within each picker's range.
        val feet = HeightUnit.IMPERIAL.feetMin + feetIndex
        val inches = HeightUnit.IMPERIAL.inchesMin + inchesIndex
        // Imperial is stored as total inches. For example, 5 feet and 7 inches gives 5 * 12 + 7 =
        // 67.
        Height(feet * 12 + inches, HeightUnit.IMPERIAL)
      } else {
        // Index zero maps to cmMin. feetIndex and inchesIndex play no part in the metric result.
        Height(HeightUnit.METRIC.cmMin + cmIndex, HeightUnit.METRIC)
      }
    }
  }
}
