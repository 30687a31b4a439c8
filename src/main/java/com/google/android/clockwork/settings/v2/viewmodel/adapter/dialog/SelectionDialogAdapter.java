package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt__MutableCollectionsKt;

import kotlinx.coroutines.flow.EmptyFlow;
import kotlinx.coroutines.flow.Flow;

public final class SelectionDialogAdapter extends DialogAdapter {

    public final StringResourceProvider.FromResource titleText;
    public final StringResourceProvider messageText;
    public final SelectionBehavior selectionBehavior;

    /**
     * Only the option list is required. By default no selection events are emitted and onShow does
     * nothing.
     */
    public interface SelectionBehavior {
        default Flow getOnOptionSelectedFlow() {
            return EmptyFlow.INSTANCE;
        }

        List getSelectionOptions();

        default void onShow() {}
    }

    public SelectionDialogAdapter(final String name,
                                  final StringResourceProvider.FromResource titleText,
                                  final StringResourceProvider.FromResource messageText,
                                  final SelectionBehavior selectionBehavior) {
        super(name);
        this.titleText = titleText;
        this.messageText = messageText;
        this.selectionBehavior = selectionBehavior;
    }

    /**
     * Rebuilt from the behavior on every call, so it follows the current option list rather than a
     * snapshot.
     */
    @Override
    public final List getDialogAdapters() {
        return SelectionDialogAdapter.toFlatList(selectionBehavior.getSelectionOptions());
    }

    /**
     * The raw list is iterated as RadioButtonItemAdapter, so any other element type throws
     * ClassCastException in the loop. An empty list returns an empty result.
     */
    private static List toFlatList(Iterable<RadioButtonItemAdapter> selectionOptions) {
        final ArrayList flatList = new ArrayList();
        for (RadioButtonItemAdapter option : selectionOptions) {
            CollectionsKt__MutableCollectionsKt.addAll(option.getDialogAdapters(), flatList);
        }
        return flatList;
    }
}
