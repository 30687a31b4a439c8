/*
 * Holds a text item's UI state in a state flow that callers update through emitUiState. The
 * adapter has no caption and no dialogs, so it only carries state. key and uiState are lateinit
 * and must be assigned before emitUiState, which uses key in its trace name. On non-user builds
 * each update runs inside a trace section named from the tracer tag and key.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.os.Build
import android.util.Log

import androidx.tracing.Trace

import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionInfo
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Preference delegate that connects UI and data source of a text view.
 */
public class TextItemAdapter() : ItemAdapter, Traceable {
  public override lateinit var key: String

  public override lateinit var uiState: MutableStateFlow<TextUiState>

  public override val captionAdapter: CaptionItemAdapter? = null

  override val tracer by Tracer.delegate()

  public override val dialogAdapters: List<ConfirmationDialogAdapter> = emptyList()

  /**
   * The transformation gets the current state as both receiver and argument. Unlike the switch
   * adapter, its result is stored as is, with no restriction override and no change check.
   */
  public fun emitUiState(transformation: TextUiState.(TextUiState) -> TextUiState) {
    val tag = tracer.tag
    val name = "emitUiState.$key"
    // Tracing is skipped on user builds.
    if (Build.TYPE != "user") {
      if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
        LogUtil.d("SettingsTracer", "$tag.$name")
      }
      Trace.beginSection("$tag.$name")
      try {
        uiState.value = transformation(uiState.value, uiState.value)
      } finally {
        Trace.endSection()
      }
      return
    }
    // This is the same update without logging or tracing.
    uiState.value = transformation(uiState.value, uiState.value)
  }

  /**
   * The defaults describe a loaded, visible, unrestricted item with an empty label.
   */
  public data class TextUiState(
    public val isLoaded: Boolean = true,
    public override val isVisible: Boolean = true,
    public val restrictedBy: RestrictionInfo? = null,
    public val label: StringResourceProvider = StringResourceProvider.FromString(""),
  ) : ItemAdapter.ItemUiState
}
