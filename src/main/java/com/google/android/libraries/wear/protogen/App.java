/*
 * Enumerates the six app kinds that the setting builders accept as readers and writers.
 */
package com.google.android.libraries.wear.protogen;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum App {
    APP_HOME,
    APP_ANDROID_COMPANION,
    APP_IOS_COMPANION,
    APP_SAFETY,
    APP_ANDROID_SETUP_WIZARD,
    APP_PDMS;

    /**
     * Built once from values() at class load, so getEntries hands back this same list.
     */
    private static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return ENTRIES;
    }
}
