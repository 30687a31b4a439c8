package com.google.android.clockwork.settings.v2.viewmodel.adapter.item

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter

abstract class RadioButtonPreference : ItemPreference {
    abstract val initialState: RadioButtonItemAdapter.RadioButtonUiState

    abstract val key: String

    abstract val onSelect: () -> Unit

    abstract val selectionValue: Any?

    /**
     * Default is null; override to pass a caption factory into the adapter.
     */
    open val captionFactory: CaptionItemAdapter.Factory?
        get() = null

    /**
     * Default is null; override to attach a confirmation dialog adapter for selection. Both
     * defaults are read once, when the adapter is built.
     */
    open val onSelectConfirmationDialogUiAdapter: ConfirmationDialogAdapter?
        get() = null

    // The adapter is built lazily from the subclass's settings; one instance is returned on every
    // call, created lazily under synchronization.
    override val adapter: RadioButtonItemAdapter by lazy {
        RadioButtonItemAdapter(
            key,
            initialState,
            onSelect,
            onSelectConfirmationDialogUiAdapter,
            captionFactory,
            selectionValue,
        )
    }
}
