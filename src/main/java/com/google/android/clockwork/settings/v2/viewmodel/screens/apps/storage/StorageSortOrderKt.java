/*
 * Turns a storage sort order into a string resource provider for its label, choosing the string
 * resource with a switch on the constant.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;

import kotlin.collections.ArraysKt;

public final class StorageSortOrderKt {
    public static final StringResourceProvider.FromResource asStringResourceProvider(StorageSortOrder storageSortOrder) {
        // Acts as a null check: a null order throws NullPointerException here, before the switch
        // runs.
        storageSortOrder.getClass();
        // Neither label takes format arguments, so each provider gets an empty list.
        Object[] formatArgs = new Object[0];
        switch (storageSortOrder) {
            case DATA_SIZE: {
                StringResourceProvider.Companion companion = StringResourceProvider.Companion;
                companion.getClass();
                return new StringResourceProvider.FromResource(R.string.storage_sort_data, ArraysKt.toList(formatArgs));
            }
            case APP_SIZE: {
                StringResourceProvider.Companion companion = StringResourceProvider.Companion;
                companion.getClass();
                return new StringResourceProvider.FromResource(R.string.storage_sort_app, ArraysKt.toList(formatArgs));
            }
        }
        // Reached only if the order matches neither case above.
        throw new kotlin.NoWhenBranchMatchedException();
    }
}
