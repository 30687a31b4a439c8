package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import java.lang.invoke.VarHandle;

import kotlin.SynchronizedLazyImpl;

public abstract class InfoListPreference implements ItemPreference {
    public final SynchronizedLazyImpl adapter$delegate;

    // The adapter is built lazily from the subclass's key and initial state.
    public InfoListPreference() {
        InfoListPreference$$ExternalSyntheticLambda0 factory = new InfoListPreference$$ExternalSyntheticLambda0();
        factory.preference = this;
        VarHandle.storeStoreFence();
        // Adapter creation waits for the first getAdapter, when subclass getters can rely on their
        // own fields. The fence orders preference first.
        this.adapter$delegate = new SynchronizedLazyImpl(factory);
    }

    @Override
    public final ItemAdapter getAdapter() {
        // Same instance on every call, built once under a lock.
        return (InfoListItemAdapter) this.adapter$delegate.getValue();
    }

    public abstract String getKey();

    public abstract InfoListItemAdapter$InfoListItemUiState getInitialState();
}
