package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Shared sort-order state for the storage screens. It starts at DATA_SIZE and hands every read,
 * write and collect to the state flow it delegates to.
 */
class SharedSortOrderFlow : MutableStateFlow<StorageSortOrder> by MutableStateFlow(StorageSortOrder.DATA_SIZE)
