/*
 * Switch that sets the shared storage sort order: checked means DATA_SIZE, unchecked means
 * APP_SIZE. The factory derives the initial checked state and summary from the shared value.
 * onCheckChanged writes the new order back to the shared state, which the storage app list
 * observes to re-sort, then updates this switch's own checked state and summary.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonItemAdapter
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory

/** Preference to perform sorting of apps in Storage settings. */
class StorageAppsSortPreference :
    SwitchButtonPreference() {
    override fun onCheckChanged(isChecked: Boolean) {

        // The shared value is written first, so the summary below reads the order just set.
        sortOrderState.value =
            when (isChecked) {
                true -> StorageSortOrder.DATA_SIZE
                false -> StorageSortOrder.APP_SIZE
            }

        adapter.emitUiState {
            it.copy(
                isChecked = isChecked,
                summary = StorageSortOrderKt.asStringResourceProvider(sortOrderState.value as StorageSortOrder)
            )
        }
    }

    /**
     * This field, key and sortOrderState are lateinit and filled only by create.
     */
    override lateinit var initialState: SwitchButtonItemAdapter.SwitchButtonUiState
    override lateinit var key: String
    private lateinit var sortOrderState: SharedSortOrderFlow

    companion object : PreferenceFactory {
        override fun create(context: PreferenceContext): ItemPreference {
            val sortOrderState = AppStorageViewModelKt.sortOrderStateOrThrow(context)

            return StorageAppsSortPreference().apply {
                this.sortOrderState = sortOrderState
                key = PrefKeys.APP_STORAGE_SORT.key
                // The cast expects the shared value to hold a StorageSortOrder; the checked state
                // and summary both come from it.
                val sortOrder = sortOrderState.value as StorageSortOrder
                initialState =
                    SwitchButtonItemAdapter.SwitchButtonUiState(
                        summary = StorageSortOrderKt.asStringResourceProvider(sortOrder),
                        isChecked = sortOrder == StorageSortOrder.DATA_SIZE
                    )
            }
        }
    }
}
