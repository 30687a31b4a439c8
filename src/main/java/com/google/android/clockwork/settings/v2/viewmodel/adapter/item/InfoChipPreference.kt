package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import kotlinx.coroutines.flow.MutableStateFlow

/** An info chip; the adapter is built on first use, with no click behavior. */
abstract class InfoChipPreference : ItemPreference {
    abstract val key: String
    abstract val initialState: InfoChipItemAdapter.InfoChipUiState

    override val adapter: InfoChipItemAdapter by lazy {
        InfoChipItemAdapter().also {
            it.key = key
            it.buttonClickBehavior = ButtonClickBehavior.None
            it.uiState = MutableStateFlow(initialState)
        }
    }
}
