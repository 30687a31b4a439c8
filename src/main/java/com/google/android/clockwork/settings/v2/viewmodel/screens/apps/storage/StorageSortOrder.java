/*
 * The two storage sort orders: data size at ordinal 0 and app size at ordinal 1.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

public enum StorageSortOrder {
    DATA_SIZE,
    APP_SIZE;

    StorageSortOrder() {
    }
}
