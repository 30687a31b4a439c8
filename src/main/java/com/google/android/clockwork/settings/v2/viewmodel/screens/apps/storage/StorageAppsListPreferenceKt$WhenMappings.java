/*
 * A static initializer builds a table sized to StorageSortOrder's constants, mapping ordinal 0 to
 * 1 and ordinal 1 to 2.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

public final class StorageAppsListPreferenceKt$WhenMappings {
    static {
        int[] mapping = new int[StorageSortOrder.values().length];
        try {
            mapping[0] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            mapping[1] = 2;
        } catch (NoSuchFieldError e2) {
        }
    }
}
