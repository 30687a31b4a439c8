package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer$Companion$delegate$1;

import java.lang.invoke.VarHandle;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlowKt;

public final class InfoChipPreference$$ExternalSyntheticLambda0 implements Function0 {
    public InfoChipPreference preference;

    @Override
    public final Object invoke() {
        InfoChipPreference infoChipPreference = this.preference;
        // Chip adapters built here always start with no click behavior.
        ButtonClickBehavior$None none = ButtonClickBehavior$None.INSTANCE;
        // Reading this static forces InfoChipItemAdapter's class initialization before
        // construction; only the read matters.
        Object delegatedProperties = InfoChipItemAdapter.$$delegatedProperties;
        String key = infoChipPreference.getKey();
        InfoChipItemAdapter$InfoChipUiState initialState = infoChipPreference.getInitialState();
        InfoChipItemAdapter adapter = new InfoChipItemAdapter();
        adapter.key = key;
        adapter.buttonClickBehavior = none;
        adapter.tracer$delegate = new Tracer$Companion$delegate$1();
        adapter.uiState = StateFlowKt.MutableStateFlow(initialState);
        adapter.dialogAdapters = EmptyList.INSTANCE;
        // Fence so the assigned fields are ordered before the adapter is published.
        VarHandle.storeStoreFence();
        return adapter;
    }
}
