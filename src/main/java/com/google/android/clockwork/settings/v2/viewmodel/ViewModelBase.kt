package com.google.android.clockwork.settings.v2.viewmodel

import android.os.Build
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.tracing.Trace
import com.google.android.clockwork.settings.v2.common.LogUtil
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemGroupAdapter.GroupUiState
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.*

/**
 * ViewModel base class that manages item adapter list and onResume event.
 *
 * This class will expose state flow,
 * [itemAdapters], that represents current page contents managed by the
 * ViewModel and has the default value of empty list [emptyList].
 */
abstract class ViewModelBase : ViewModel(), Traceable {
    override val tracer: Tracer by Tracer.delegate

    protected val _itemAdapters: MutableStateFlow<List<ItemAdapter>> = MutableStateFlow(emptyList())

    // Lazy, so initialize runs once, on first access of this or renderAdapters; finally closes the
    // trace section even if initialize throws.
    val itemAdapters: StateFlow<List<ItemAdapter>> by lazy {
        // Tracing and debug logging are skipped on user builds.
        val tag = tracer.tag
        if (Build.TYPE != "user") {
            if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
                LogUtil.d("SettingsTracer", "$tag.initialize")
            }
            Trace.beginSection("$tag.initialize")
            try {
                initialize()
            } finally {
                Trace.endSection()
            }
        } else {
            initialize()
        }

        _itemAdapters.asStateFlow()
    }

    // This flow collects all the visible item adapters and detects the change
    // of the flows of the item adapters
    val renderAdapters: StateFlow<List<ItemAdapter>> by lazy {
        // A new adapter list cancels collection of the previous one.
        itemAdapters.transformLatest { initialAdapters ->
            val refreshTrigger = MutableStateFlow(0)

            emitAll(
                refreshTrigger.transformLatest {
                    val currentFlows = flattenUiStates(initialAdapters)

                    // With no adapters, combine emits nothing, so an empty list is emitted
                    // directly.
                    if (currentFlows.isEmpty()) emit(emptyList<ItemAdapter>())
                    emitAll(combine(currentFlows) {
                        val visibleItemAdapters = flattenAdapters(initialAdapters)

                        // Flow lists are compared by element equality, so a change in any nested
                        // group's children or placeholder triggers a refresh.
                        val newFlows = flattenUiStates(initialAdapters)

                        // If flows change, it is necessary to emit flow update
                        // in order to recollect the new flows.
                        // Otherwise, the changes for new flows are never monitored
                        // correctly.
                        if (newFlows != currentFlows) {
                            // The tree changed under us, so restart collection with a fresh
                            // snapshot; otherwise newly added child flows would never be observed.
                            refreshTrigger.value += 1
                        }

                        visibleItemAdapters
                    })
                })
        }
        .distinctUntilChanged()
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(Constants.DefaultTimeoutInMillis), emptyList())
    }

    // Subclass should provide the implementation
    open fun initialize() {}

    // There is no replay, so a resume emitted while nobody collects is lost; the one-slot buffer
    // lets a non-suspending emit succeed.
    internal val _onResumeFlow = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val onResumeFlow: SharedFlow<Unit> = _onResumeFlow.asSharedFlow()

    // Returns the visible adapters of the given list, with groups expanded
    private fun flattenAdapters(adapters: List<ItemAdapter>): List<ItemAdapter> {
        fun collectVisible(
          visibleItemAdapters: MutableList<ItemAdapter>,
          itemAdapter: ItemAdapter) {
            // Reads the current value, which is up to date because this runs inside combine after
            // any observed flow changes.
            val uiState = itemAdapter.uiState.value

            if (uiState.isVisible) {
                if (itemAdapter is ItemGroupAdapter) {
                    if (uiState is GroupUiState) {
                        // A group contributes its own row only when it has a category label.
                        if (uiState.categoryLabel != null) {
                            visibleItemAdapters.add(itemAdapter)
                        }

                        if (uiState.isLoaded) {
                            uiState.itemAdapters.forEach {
                                collectVisible(visibleItemAdapters, it)
                            }

                            itemAdapter.captionAdapter?.let {
                                collectVisible(visibleItemAdapters, it)
                            }

                            return
                        } else {
                            // Until loaded, the placeholder stands in for the children, and the
                            // group's caption is not shown.
                            uiState.placeholderAdapter?.let {
                                collectVisible(visibleItemAdapters, it)
                                return
                            }
                        }
                    }
                }
                else {
                    visibleItemAdapters.add(itemAdapter)

                    itemAdapter.captionAdapter?.let {
                        collectVisible(visibleItemAdapters, it)
                    }
                }
            }
        }

        val visibleItemAdapters = mutableListOf<ItemAdapter>()

        adapters.forEach {
            collectVisible(visibleItemAdapters, it)
        }

        return visibleItemAdapters
    }

    // Returns the ui state flows of the given adapters and all their nested adapters
    private fun flattenUiStates(adapters: List<ItemAdapter>): List<Flow<*>> {
        fun collectFlows(flows: MutableList<Flow<*>>, itemAdapter: ItemAdapter) {
            flows.add(itemAdapter.uiState)

            itemAdapter.captionAdapter?.let {
                collectFlows(flows, it)
            }

            if (itemAdapter is ItemGroupAdapter) {
                // Assumes a group adapter's state is always a GroupUiState, or this throws.
                val groupUiState = itemAdapter.uiState.value as GroupUiState

                // Children are collected even when hidden or not loaded, so their later visibility
                // changes are still observed.
                groupUiState.itemAdapters.forEach {
                    collectFlows(flows, it)
                }

                groupUiState.placeholderAdapter?.let {
                    collectFlows(flows, it)
                }
            }
        }

        val flows = mutableListOf<Flow<*>>()

        adapters.forEach { itemAdapter -> collectFlows(flows, itemAdapter) }

        return flows
    }

    class Factory(val createViewModel: () -> ViewModel) : ViewModelProvider.Factory {
        private val factoryTracer = Tracer(this, "ViewModel")

        @Suppress("UNCHECKED_CAST")
        override fun <T: ViewModel> create(modelClass: KClass<T>, extras: CreationExtras): T {
            // For a class named Foo this gives "create.Foo".
            val sectionName = "create.${modelClass.simpleName}"

            // Tracing and debug logging are skipped on user builds.
            if (Build.TYPE != "user") {
                if (Log.isLoggable("SettingsTracer", Log.DEBUG)) {
                    LogUtil.d("SettingsTracer", "${factoryTracer.tag}.$sectionName")
                }
                Trace.beginSection("${factoryTracer.tag}.$sectionName")
                try {
                    // modelClass is not checked, so the caller must request the type
                    // createViewModel returns.
                    return createViewModel() as T
                } finally {
                    Trace.endSection()
                }
            }

            return createViewModel() as T
        }
    }

    companion object
}
