package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import android.os.Build
import android.util.Log
import androidx.tracing.Trace
import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@OptIn(ExperimentalCoroutinesApi::class)
class ItemGroupAdapter(scope: CoroutineScope) : ItemAdapter, Traceable {

  override val tracer by Tracer.delegate()

  /** The group's [CaptionItemAdapter]. */
  override var captionAdapter: CaptionItemAdapter? = null

  /** The simplest set of information required to render a group of items in SettingsV2. */
  data class GroupUiState(
    val isLoaded: Boolean = true,
    override val isVisible: Boolean = true,
    val restrictedBy: Any? = null,
    val categoryLabel: StringResourceProvider? = null,
    val itemAdapters: List<ItemAdapter> = emptyList(),
    val placeholderAdapter: ItemAdapter? = null
  ) : ItemAdapter.ItemUiState

  /**
   * Hopefully unique identifier for a group, since they may not map to one preference key. Empty
   * until the owner sets it: the collector launched in init may already emit on an immediate
   * dispatcher.
   */
  override var key: String = ""

  /** A list of item adapters that can show up in dialogs. */
  override val dialogAdapters: List<Any>
    get() = emptyList()

  private val _uiState = MutableStateFlow(GroupUiState())
  override val uiState: StateFlow<GroupUiState> = _uiState.asStateFlow()

  init {
    // Keep the group's visibility in sync with the visibility of its items.
    scope.launch {
      // Every state change, including the isVisible copy below, restarts the inner flow. This
      // settles because an equal GroupUiState is not re-emitted.
      _uiState
        .map { it.itemAdapters }
        .flatMapLatest { adapters -> createGroupVisibilityFlow(adapters) }
        .collectLatest { isGroupVisible -> emitUiState { it.copy(isVisible = isGroupVisible) } }
    }
  }

  /** Atomically updates the UI state, traced outside of user builds. */
  fun emitUiState(update: (GroupUiState) -> GroupUiState) {
    val tag = tracer.tag
    // Reads the lateinit key, so key must be set before the first call, including the one made by
    // the collector launched in init.
    val sectionName = "emitUiState.$key"
    if (Build.TYPE != "user") {
      if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
        LogUtil.d("SettingsTracer", "$tag.$sectionName")
      }
      Trace.beginSection("$tag.$sectionName")
      try {
        // MutableStateFlow.update may run the lambda more than once under contention, so update
        // must have no side effects. The finally closes the section even if it throws.
        _uiState.update(update)
      } finally {
        Trace.endSection()
      }
      return
    }
    _uiState.update(update)
  }

  @ExperimentalCoroutinesApi
  private fun createGroupVisibilityFlow(adapters: List<ItemAdapter>): Flow<Boolean> {
    // The placeholder check reads the current state each time the flow is rebuilt, which happens
    // on every state emission.
    return when {
      // Always show the placeholder adapter if there is one.
      _uiState.value.placeholderAdapter != null -> flowOf<Boolean>(true)
      // Hide the group when it has no adapters.
      adapters.isEmpty() -> flowOf<Boolean>(false)
      // If any adapter is visible, the group is still visible.
      else ->
        combine(
          adapters.map { adapter -> adapter.uiState.map { it.isVisible }.distinctUntilChanged() }
        ) { visibleFlows -> visibleFlows.any { it } }
    }
  }
}
