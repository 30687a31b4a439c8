package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.restriction.RestrictionInfo
import com.google.android.clockwork.settings.v2.viewmodel.util.Traceable
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer
import kotlinx.coroutines.flow.StateFlow

/**
 * Adapts an InfoListItem as an [ItemAdapter].
 */
class InfoListItemAdapter : ItemAdapter, Traceable {
    /**
     * Tracer is obtained through a property delegate to satisfy Traceable. The lateinit key and
     * uiState below must be assigned before first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    override val tracer by Tracer.delegate()

    // Public interface

    /**
     * The unique key of the item.
     */
    override lateinit var key: String

    /**
     * Holds the associated [StateFlow] of [InfoListItemUiState].
     */
    override lateinit var uiState: StateFlow<InfoListItemUiState>

    /**
     * The caption adapter may describe the category. Always null.
     */
    override val captionAdapter: CaptionItemAdapter?
        get() = null

    /**
     * The list of associated dialog adapters.
     */
    override val dialogAdapters: List<Any> = emptyList()

    /**
     * The UI state.
     *
     * @param isLoaded Whether the UI state is fully loaded.
     * @param isVisible Whether the item is visible.
     * @param restrictedBy Describes the state of restriction.
     * @param infoItems The info entries shown by the item.
     */
    data class InfoListItemUiState(
        val isLoaded: Boolean = true,
        override val isVisible: Boolean = true,
        val restrictedBy: RestrictionInfo? = null,
        val infoItems: Map<IconProvider, StringResourceProvider> = emptyMap(),
    ) : ItemAdapter.ItemUiState
}
