/*
 * Drives a settings chip. It holds a state flow that emitUiState updates only when a transform
 * yields a different value. It also holds a click behavior that onClick runs after logging the
 * interaction under the chip's key. The class is open, and it has no caption or dialogs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.os.Build
import android.util.Log
import androidx.tracing.Trace
import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * States and operations supporting the default chip UI.
 *
 * No dialog is supported on chip UI. So dialogAdapters is always empty.
 */
open class InfoChipItemAdapter : ItemAdapter, Traceable {
  override val tracer by Tracer.delegate()
  override lateinit var key: String

  override val captionAdapter: CaptionItemAdapter? = null

  override val dialogAdapters = emptyList<ItemAdapter>()

  /**
   * This must be assigned before onClick runs, or the lateinit read throws after the interaction
   * has already been logged.
   */
  lateinit var buttonClickBehavior: ButtonClickBehavior

  /** Logs the interaction and performs the chip's click behavior. */
  fun onClick() {
    com.google.android.clockwork.settings.v2.common.LogUtil.logInteraction(key)
    buttonClickBehavior.performClickAction()
  }

  override lateinit var uiState: MutableStateFlow<InfoChipUiState>

  /**
   * Applies transform to the current state and stores the result only if it is not equal. On
   * non-user builds the work is wrapped in a trace section named from the tracer tag and key.
   */
  fun emitUiState(transform: (InfoChipUiState) -> InfoChipUiState) {
    val tag = tracer.tag
    val section = "emitUiState.$key"
    // Sections are only logged and traced on non-user builds.
    if (Build.TYPE != "user") {
      if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
        LogUtil.d("SettingsTracer", "$tag.$section")
      }
      Trace.beginSection("$tag.$section")
      try {
        val value = uiState.value
        val state = transform(value)
        if (state != value) {
          uiState.value = state
        }
      } finally {
        android.os.Trace.endSection()
      }
      // This return keeps transform from running again on the untraced path.
      return
    }
    val value = uiState.value
    val state = transform(value)
    if (state != value) {
      uiState.value = state
    }
  }

  data class InfoChipUiState(
    val isLoaded: Boolean = true,
    override val isVisible: Boolean = true,
    val restrictedBy: Any? = null,
    val isEnabled: Boolean = true,
    val label: StringResourceProvider = StringResourceProvider.FromString(""),
    val secondaryLabel: StringResourceProvider? = null,
  ) : ItemAdapter.ItemUiState
}
