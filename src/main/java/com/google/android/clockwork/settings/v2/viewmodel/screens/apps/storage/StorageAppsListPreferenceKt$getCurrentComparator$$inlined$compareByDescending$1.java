/*
 * Orders app entries by data size, largest first. When the emulated flag is set, an entry's size
 * is dataSize plus externalDataSize; otherwise it is dataSize alone.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

import com.android.settingslib.applications.ApplicationsState$AppEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StorageAppsListPreferenceKt$getCurrentComparator$$inlined$compareByDescending$1 implements Comparator {
    /**
     * Defaults to false, which leaves externalDataSize out. It is read on every compare, so
     * changing it during a sort mixes the two measures.
     */
    public boolean $emulated$inlined;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        ApplicationsState$AppEntry secondEntry = (ApplicationsState$AppEntry) second;
        boolean emulated = this.$emulated$inlined;
        long secondDataSize = secondEntry.dataSize;
        ApplicationsState$AppEntry firstEntry = (ApplicationsState$AppEntry) first;
        boolean emulatedFirst = this.$emulated$inlined;
        // Example with emulated set: first is 10+5 and second is 30+0, so compareValues(30, 15) is
        // positive and first sorts after second.
        long firstDataSize = firstEntry.dataSize;
        // Arguments swapped for descending order.
        return ComparisonsKt.compareValues(emulated ? Long.valueOf(secondDataSize + secondEntry.externalDataSize) : Long.valueOf(secondDataSize), emulatedFirst ? Long.valueOf(firstDataSize + firstEntry.externalDataSize) : Long.valueOf(firstDataSize));
    }
}
