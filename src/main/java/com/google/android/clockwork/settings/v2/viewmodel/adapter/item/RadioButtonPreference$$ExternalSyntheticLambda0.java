package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter;

import kotlin.jvm.functions.Function0;

public final class RadioButtonPreference$$ExternalSyntheticLambda0 implements Function0 {
    public RadioButtonPreference preference;

    @Override
    public final Object invoke() {
        // All six getters run once, on the first getAdapter, so overrides may use subclass fields
        // set after construction.
        RadioButtonPreference radioButtonPreference = this.preference;
        String key = radioButtonPreference.getKey();
        RadioButtonItemAdapter$RadioButtonUiState initialState = radioButtonPreference.getInitialState();
        Function0 onSelect = radioButtonPreference.getOnSelect();
        Object selectionValue = radioButtonPreference.getSelectionValue();
        CaptionItemAdapter$Factory captionFactory = radioButtonPreference.getCaptionFactory();
        ConfirmationDialogAdapter confirmationDialogAdapter = radioButtonPreference.getOnSelectConfirmationDialogUiAdapter();
        // The constructor order differs from the getter order: the confirmation dialog precedes
        // the caption factory, and the selection value comes last.
        return new RadioButtonItemAdapter(key, initialState, onSelect, confirmationDialogAdapter, captionFactory, selectionValue);
    }
}
