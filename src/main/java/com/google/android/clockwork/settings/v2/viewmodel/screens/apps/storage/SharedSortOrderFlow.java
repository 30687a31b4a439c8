package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Shared sort-order state for the storage screens. It starts at DATA_SIZE and hands every read,
 * write and collect to $$delegate_0.
 */
public final class SharedSortOrderFlow implements MutableStateFlow {
    public final StateFlowImpl $$delegate_0;

    public SharedSortOrderFlow() {
        this.$$delegate_0 = StateFlowKt.MutableStateFlow(StorageSortOrder.DATA_SIZE);
    }

    @Override // kotlinx.coroutines.flow.StateFlow
    public final Object getValue() {
        return (StorageSortOrder) this.$$delegate_0.getValue();
    }

    @Override // kotlinx.coroutines.flow.SharedFlow
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        // Collection runs inside $$delegate_0, so collectors see the same conflated values as
        // direct reads.
        this.$$delegate_0.collect(flowCollector, continuation);
        return CoroutineSingletons.COROUTINE_SUSPENDED;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        // The cast throws ClassCastException on anything that is not a StorageSortOrder.
        this.$$delegate_0.setValue((StorageSortOrder) obj);
        return Unit.INSTANCE;
    }

    @Override // kotlinx.coroutines.flow.MutableStateFlow
    public final void setValue(Object obj) {
        StorageSortOrder storageSortOrder = (StorageSortOrder) obj;
        // A null order fails here with NullPointerException before the state is touched.
        storageSortOrder.getClass();
        // A null expected state makes the update unconditional. Setting the value it already holds
        // notifies no collector.
        this.$$delegate_0.updateState(null, storageSortOrder);
    }
}
