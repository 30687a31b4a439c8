package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import kotlinx.coroutines.flow.MutableStateFlow

/** A read-only data row; the adapter is built on first use from [key] and [initialState]. */
abstract class DataPreference : ItemPreference {
    abstract val key: String
    abstract val initialState: DataItemAdapter.DataUiState

    override val adapter: DataItemAdapter by lazy {
        DataItemAdapter().also {
            it.key = key
            it.uiState = MutableStateFlow(initialState)
        }
    }
}
