package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer$Companion$delegate$1;

import java.lang.invoke.VarHandle;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlowKt;

public final class InfoListPreference$$ExternalSyntheticLambda0 implements Function0 {
    public InfoListPreference preference;

    @Override
    public final Object invoke() {
        InfoListPreference infoListPreference = this.preference;
        // Reading this static ensures InfoListItemAdapter is class-initialized before use; the
        // value is ignored.
        Object delegatedProperties = InfoListItemAdapter.$$delegatedProperties;
        String key = infoListPreference.getKey();
        InfoListItemAdapter$InfoListItemUiState initialState = infoListPreference.getInitialState();
        InfoListItemAdapter adapter = new InfoListItemAdapter();
        adapter.key = key;
        adapter.tracer$delegate = new Tracer$Companion$delegate$1();
        adapter.uiState = StateFlowKt.MutableStateFlow(initialState);
        // Starts with an empty dialog list.
        adapter.dialogAdapters = EmptyList.INSTANCE;
        // Orders the assignments above before the lazy holder publishes the adapter.
        VarHandle.storeStoreFence();
        return adapter;
    }
}
