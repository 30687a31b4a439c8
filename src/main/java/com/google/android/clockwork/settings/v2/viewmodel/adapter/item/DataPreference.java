package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;

public abstract class DataPreference implements ItemPreference {
    public final SynchronizedLazyImpl adapter$delegate;

    // The adapter is built lazily from the subclass's key and initial state.
    public DataPreference() {
        DataPreference$$ExternalSyntheticLambda0 factory = new DataPreference$$ExternalSyntheticLambda0();
        factory.preference = this;
        VarHandle.storeStoreFence();
        // The factory calls getKey and getInitialState only on the first getAdapter, after
        // subclass construction. The fence orders factory.preference before the lazy holder is
        // stored.
        this.adapter$delegate = new SynchronizedLazyImpl(factory);
    }

    @Override
    public final ItemAdapter getAdapter() {
        // The same adapter is returned every time; it is built once even when threads race.
        return (DataItemAdapter) this.adapter$delegate.getValue();
    }

    public abstract String getKey();

    public abstract DataItemAdapter$DataUiState getInitialState();
}
