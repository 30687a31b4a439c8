package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import kotlinx.coroutines.flow.StateFlow

/**
 * Common view of one settings item: key, state flow, caption and dialogs.
 */
interface ItemAdapter {

    val captionAdapter: CaptionItemAdapter?

    val dialogAdapters: List<Any>

    val key: String

    val uiState: StateFlow<ItemUiState>

    /** The state every item adapter emits; an invisible item is not rendered. */
    interface ItemUiState {
        val isVisible: Boolean
    }
}
