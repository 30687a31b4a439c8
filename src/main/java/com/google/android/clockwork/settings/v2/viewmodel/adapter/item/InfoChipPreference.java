package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;

public abstract class InfoChipPreference implements ItemPreference {
    public final SynchronizedLazyImpl adapter$delegate;

    // The adapter is built lazily from the subclass's key and initial state.
    public InfoChipPreference() {
        InfoChipPreference$$ExternalSyntheticLambda0 factory = new InfoChipPreference$$ExternalSyntheticLambda0();
        factory.preference = this;
        VarHandle.storeStoreFence();
        // Building is deferred to the first getAdapter, so getKey and getInitialState see fully
        // set subclass fields. The fence orders the preference write first.
        this.adapter$delegate = new SynchronizedLazyImpl(factory);
    }

    @Override
    public final InfoChipItemAdapter getAdapter() {
        // Returns one cached adapter, built on the first call under synchronization.
        return (InfoChipItemAdapter) this.adapter$delegate.getValue();
    }

    public abstract String getKey();

    public abstract InfoChipItemAdapter$InfoChipUiState getInitialState();
}
