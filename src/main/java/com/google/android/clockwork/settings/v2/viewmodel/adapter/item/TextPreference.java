package com.google.android.clockwork.settings.v2.viewmodel.adapter.item;

import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer;
import com.google.android.clockwork.settings.v2.viewmodel.util.Tracer$Companion$delegate$1;

import kotlin.SynchronizedLazyImpl;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.flow.StateFlowKt;

/**
 * A text item whose adapter is built on the first getAdapter call and then reused.
 */
public abstract class TextPreference implements ItemPreference {
    /**
     * Built lazily, so getKey and getInitialState run after subclass construction has finished.
     * The synchronized lazy makes sure concurrent first calls still build only one adapter.
     */
    public final SynchronizedLazyImpl adapter$delegate = new SynchronizedLazyImpl(new Function0() {
        @Override
        public final Object invoke() {
            TextItemAdapter textItemAdapter = new TextItemAdapter();
            TextPreference textPreference = TextPreference.this;
            String str = textPreference.getKey();
            TextItemAdapter$TextUiState initialState = textPreference.getInitialState();
            // A null key or initial state throws here, on first access, not at construction.
            str.getClass();
            initialState.getClass();
            textItemAdapter.key = str;
            Tracer.Companion.getClass();
            textItemAdapter.tracer$delegate = new Tracer$Companion$delegate$1();
            textItemAdapter.uiState = StateFlowKt.MutableStateFlow(initialState);
            // The adapter starts with no dialogs.
            textItemAdapter.dialogAdapters = EmptyList.INSTANCE;
            return textItemAdapter;
        }
    });

    public abstract TextItemAdapter$TextUiState getInitialState();

    public abstract String getKey();

    @Override
    public final ItemAdapter getAdapter() {
        return (TextItemAdapter) this.adapter$delegate.getValue();
    }
}
