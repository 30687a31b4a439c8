/*
 * Holds the caption state shown under a parent settings item. A factory built with one label
 * creates one caption adapter per parent, keys it from the parent's key and seeds its state flow
 * with a visible caption showing that label. Later changes go through emitUiState, which applies a
 * transform to the current state and publishes only a result that differs.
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
 * States and operations supporting the caption UI.
 */
class CaptionItemAdapter : ItemAdapter, Traceable {
  override val tracer by Tracer.delegate()
  override lateinit var key: String

  override val captionAdapter: CaptionItemAdapter? = null

  override val dialogAdapters = emptyList<ItemAdapter>()

  override lateinit var uiState: MutableStateFlow<CaptionUiState>

  /**
   * Reads the current state, applies transform and writes back only when the result is not equal.
   * CaptionUiState is a data class, so equality compares fields, and a transform that returns an
   * equal copy leaves the flow untouched. uiState must be assigned before this is called, or the
   * lateinit read throws.
   */
  fun emitUiState(transform: (CaptionUiState) -> CaptionUiState) {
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
      // Returning here stops the untraced path below from running transform a second time.
      return
    }
    val value = uiState.value
    val state = transform(value)
    if (state != value) {
      uiState.value = state
    }
  }

  data class CaptionUiState(
    val isLoaded: Boolean = true,
    override val isVisible: Boolean = true,
    val restrictedBy: Any? = null,
    val label: StringResourceProvider = StringResourceProvider.FromString(""),
  ) : ItemAdapter.ItemUiState

  interface Factory {
    fun create(parentAdapter: ItemAdapter): CaptionItemAdapter
  }

  companion object {
    /**
     * Creates a [CaptionItemAdapter.Factory] whose captions all show [textDisplay].
     */
    fun createFactory(
      textDisplay: StringResourceProvider.FromResource,
    ): CaptionItemAdapter.Factory {
      return object : CaptionItemAdapter.Factory {
        override fun create(parentAdapter: ItemAdapter): CaptionItemAdapter {
          return CaptionItemAdapter().apply {
            // For a parent keyed "wifi", the caption key becomes "wifi_caption". It must be set
            // before the section name below reads key.
            key = parentAdapter.key + "_caption"
            // A default state is assigned first so the lateinit flow exists. The branch below then
            // replaces it with the labelled, visible state on both build types.
            uiState = MutableStateFlow(CaptionUiState())
            val tag = tracer.tag
            val section = "init.$key"
            if (Build.TYPE != "user") {
              if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
                LogUtil.d("SettingsTracer", "$tag.$section")
              }
              Trace.beginSection("$tag.$section")
              try {
                uiState.value = CaptionUiState(
                  isVisible = true,
                  label = textDisplay,
                )
              } finally {
                android.os.Trace.endSection()
              }
            } else {
              uiState.value = CaptionUiState(
                isVisible = true,
                label = textDisplay,
              )
            }
          }
        }
      }
    }
  }
}
