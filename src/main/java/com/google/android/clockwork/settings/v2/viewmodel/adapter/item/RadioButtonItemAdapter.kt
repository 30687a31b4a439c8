/*
 * Holds the UI state of one selectable radio-button row in a settings list and sends its selection
 * to a caller-supplied action. The state lives in a MutableStateFlow that emitUiState changes by
 * transforming the current value. Selecting an unselected row shows the optional confirmation
 * dialog and hands it the action, while any other selection runs the action at once. On builds
 * other than user builds, both operations are wrapped in trace sections named after the tracer
 * tag.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.os.Build
import android.util.Log
import androidx.tracing.Trace
import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer
import kotlinx.coroutines.flow.MutableStateFlow

class RadioButtonItemAdapter(
  override val key: String,
  initRadioButtonUiState: RadioButtonUiState,
  action: () -> Unit,
  private val onSelectConfirmationDialogUiAdapter: ConfirmationDialogAdapter?,
  captionItemAdapterFactory: CaptionItemAdapter.Factory?,
  val selectionValue: Any?,
) : ItemAdapter, Traceable {

  /**
   * Builds a row with no confirmation dialog and no caption, takes its action from the click
   * behavior and starts it unselected with the given labels.
   */
  constructor(
    key: String,
    labelProvider: StringResourceProvider,
    perform: ButtonClickBehavior.PerformAction,
    value: Any?,
    secondaryLabelProvider: StringResourceProvider?,
  ) : this(
    key = key,
    initRadioButtonUiState =
      RadioButtonUiState(
        label = labelProvider,
        secondaryLabel = secondaryLabelProvider,
      ),
    action = perform.action,
    onSelectConfirmationDialogUiAdapter = null,
    captionItemAdapterFactory = null,
    selectionValue = value,
  )

  override val tracer by Tracer.delegate()

  override val uiState: MutableStateFlow<RadioButtonUiState> = MutableStateFlow(initRadioButtonUiState)

  /**
   * Yields a list of zero or one dialog, so callers can handle the optional dialog the same way in
   * both cases.
   */
  override val dialogAdapters: List<ConfirmationDialogAdapter>
    get() = onSelectConfirmationDialogUiAdapter?.let { listOf(it) } ?: emptyList()

  /**
   * Null when no factory is given; otherwise the caption is built with this adapter.
   */
  override val captionAdapter = captionItemAdapterFactory?.create(this)

  val onSelect: () -> Unit = {
    val tag = tracer.tag
    LogUtil.logInteraction(key)
    // Tracing is skipped on user builds
    if (Build.TYPE != "user") {
      if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
        LogUtil.d("SettingsTracer", "$tag.onSelect")
      }
      Trace.beginSection("$tag.onSelect")
      try {
        // A row that is already selected skips the dialog and runs the action directly, so
        // selecting it again never asks for confirmation.
        if (!uiState.value.isSelected && onSelectConfirmationDialogUiAdapter != null) {
          onSelectConfirmationDialogUiAdapter.show(action, null)
        } else {
          action()
        }
      } finally {
        // Closed in finally so the trace section ends even if the action or the dialog throws.
        android.os.Trace.endSection()
      }
    } else if (!uiState.value.isSelected && onSelectConfirmationDialogUiAdapter != null) {
      onSelectConfirmationDialogUiAdapter.show(action, null)
    } else {
      action()
    }
  }

  fun emitUiState(transformer: (RadioButtonUiState) -> RadioButtonUiState) {
    val tag = tracer.tag
    val sectionName = "emitUiState.$key"
    // Tracing is skipped on user builds
    if (Build.TYPE != "user") {
      if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
        LogUtil.d("SettingsTracer", "$tag.$sectionName")
      }
      Trace.beginSection("$tag.$sectionName")
      try {
        uiState.value.let { oldUiState ->
          val newUiState = transformer(oldUiState)
          // For example, setting isSelected to true on a row that is already selected gives an
          // equal data class value, so nothing is written.
          if (newUiState != oldUiState) {
            uiState.value = newUiState
          }
        }
      } finally {
        android.os.Trace.endSection()
      }
      // Returns here so the untraced path below does not apply the transformer a second time.
      return
    }
    uiState.value.let { oldUiState ->
      val newUiState = transformer(oldUiState)
      if (newUiState != oldUiState) {
        uiState.value = newUiState
      }
    }
  }

  /**
   * The defaults describe a loaded, visible, enabled, unselected row with no restriction, icon or
   * secondary label.
   */
  data class RadioButtonUiState(
    val isLoaded: Boolean = true,
    override val isVisible: Boolean = true,
    val restrictedBy: Restriction? = null,
    val isEnabled: Boolean = true,
    val iconProvider: IconProvider? = null,
    val label: StringResourceProvider = StringResourceProvider.FromString(""),
    val secondaryLabel: StringResourceProvider? = null,
    val isSelected: Boolean = false,
  ) : ItemAdapter.ItemUiState

}
