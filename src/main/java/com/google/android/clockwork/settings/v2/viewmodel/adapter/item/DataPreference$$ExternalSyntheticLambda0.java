package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer$Companion$delegate$1;

import java.lang.invoke.VarHandle;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlowKt;

public final class DataPreference$$ExternalSyntheticLambda0 implements Function0 {
    public DataPreference preference;

    @Override
    public final Object invoke() {
        DataPreference dataPreference = this.preference;
        String key = dataPreference.getKey();
        DataItemAdapter$DataUiState initialState = dataPreference.getInitialState();
        DataItemAdapter adapter = new DataItemAdapter();
        adapter.key = key;
        new Tracer$Companion$delegate$1();
        adapter.uiState = StateFlowKt.MutableStateFlow(initialState);
        // New adapters start with no dialogs.
        adapter.dialogAdapters = EmptyList.INSTANCE;
        // Orders the field writes before the adapter is returned and stored by the lazy holder.
        VarHandle.storeStoreFence();
        return adapter;
    }
}
