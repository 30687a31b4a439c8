/*
 * Describes a selection dialog whose options come from a SelectionBehavior, and gathers the dialog
 * adapters of every option, in option order, into one flat list.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emptyFlow

class SelectionDialogAdapter(
    name: String,
    @JvmField val titleText: StringResourceProvider.FromResource,
    @JvmField val messageText: StringResourceProvider.FromResource?,
    @JvmField val selectionBehavior: SelectionBehavior,
) : DialogAdapter(name) {

    interface SelectionBehavior {
        /**
         * Defaults to a flow that emits nothing, so a behavior without selection events need not
         * override it.
         */
        val onOptionSelectedFlow: Flow<*>
            get() = emptyFlow<Any>()

        val selectionOptions: List<RadioButtonItemAdapter>

        fun onShow() {}
    }

    override fun getDialogAdapters(): List<Any> = toFlatList(selectionBehavior.selectionOptions)

    private companion object {
        /** An empty list returns an empty result. */
        fun toFlatList(selectionOptions: Iterable<RadioButtonItemAdapter>): List<Any> {
            val flatList = ArrayList<Any>()
            for (option in selectionOptions) {
                // Duplicates are kept, since one option's adapters are appended after another's
                // without a check.
                flatList.addAll(option.dialogAdapters)
            }
            return flatList
        }
    }
}
