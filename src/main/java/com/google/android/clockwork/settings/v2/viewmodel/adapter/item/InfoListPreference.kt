package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import kotlinx.coroutines.flow.MutableStateFlow

/** A list of icon and text entries; the adapter is built on first use. */
abstract class InfoListPreference : ItemPreference {
    abstract val key: String
    abstract val initialState: InfoListItemAdapter.InfoListItemUiState

    override val adapter: InfoListItemAdapter by lazy {
        InfoListItemAdapter().also {
            it.key = key
            it.uiState = MutableStateFlow(initialState)
        }
    }
}
