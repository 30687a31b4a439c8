package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog.ConfirmationDialogAdapter;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;
import kotlin.jvm.functions.Function0;

public abstract class RadioButtonPreference implements ItemPreference {
    public final SynchronizedLazyImpl adapter$delegate;

    // The adapter is built lazily from the subclass's settings.
    public RadioButtonPreference() {
        RadioButtonPreference$$ExternalSyntheticLambda0 factory = new RadioButtonPreference$$ExternalSyntheticLambda0();
        factory.preference = this;
        VarHandle.storeStoreFence();
        this.adapter$delegate = new SynchronizedLazyImpl(factory);
    }

    @Override
    public final ItemAdapter getAdapter() {
        // The cast matches what the factory builds; one instance is returned on every call,
        // created lazily under synchronization.
        return (RadioButtonItemAdapter) this.adapter$delegate.getValue();
    }

    public abstract RadioButtonItemAdapter$RadioButtonUiState getInitialState();

    public abstract String getKey();

    public abstract Function0 getOnSelect();

    public abstract Object getSelectionValue();

    /**
     * Default is null; override to pass a caption factory into the adapter.
     */
    public CaptionItemAdapter$Factory getCaptionFactory() {
        return null;
    }

    /**
     * Default is null; override to attach a confirmation dialog adapter for selection. Both
     * defaults are read once, when the adapter is built.
     */
    public ConfirmationDialogAdapter getOnSelectConfirmationDialogUiAdapter() {
        return null;
    }
}
