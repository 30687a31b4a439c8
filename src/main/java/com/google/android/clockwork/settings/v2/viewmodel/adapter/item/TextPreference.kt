package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * A text item whose adapter is built on the first getAdapter call and then reused. Built lazily,
 * so key and initialState are read after subclass construction has finished.
 */
abstract class TextPreference : ItemPreference {
    abstract val key: String
    abstract val initialState: TextItemAdapter.TextUiState

    override val adapter: TextItemAdapter by lazy {
        TextItemAdapter().also {
            it.key = key
            it.uiState = MutableStateFlow(initialState)
        }
    }
}
