/*
 * Holds a key and a state flow for a data row. Both are lateinit, so whoever builds it must assign
 * them before any read. It has no caption, no dialogs and no emitUiState helper, so updates go
 * directly through uiState.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * States and operations supporting the data UI.
 *
 * No dialog is supported on data UI. So dialogAdapters is always empty.
 */
class DataItemAdapter : ItemAdapter, Traceable {
  override val tracer by com.google.android.clockwork.settings.v2.viewmodel.util.Tracer.delegate()

  override lateinit var key: String

  override val captionAdapter: CaptionItemAdapter? = null

  override val dialogAdapters = emptyList<ItemAdapter>()

  override lateinit var uiState: MutableStateFlow<DataUiState>

  data class DataUiState(
    val isLoaded: Boolean = true,
    override val isVisible: Boolean = true,
    val restrictedBy: Any? = null,
    val label: StringResourceProvider = StringResourceProvider.FromString(""),
    val summary: StringResourceProvider? = null,
  ) : ItemAdapter.ItemUiState
}
