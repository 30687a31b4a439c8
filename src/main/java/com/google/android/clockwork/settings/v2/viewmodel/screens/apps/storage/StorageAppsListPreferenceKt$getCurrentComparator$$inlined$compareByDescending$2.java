/*
 * Orders app entries by app size, largest first. The size field is used when the emulated flag is
 * set, and internalSize otherwise.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

import com.android.settingslib.applications.ApplicationsState$AppEntry;

import java.util.Comparator;

import kotlin.comparisons.ComparisonsKt;

public final class StorageAppsListPreferenceKt$getCurrentComparator$$inlined$compareByDescending$2 implements Comparator {
    /**
     * Defaults to false, which selects internalSize. It is read on every compare, so changing it
     * during a sort mixes the two measures.
     */
    public boolean $emulated$inlined;

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        ApplicationsState$AppEntry secondEntry = (ApplicationsState$AppEntry) second;
        boolean emulated = this.$emulated$inlined;
        long secondSize = secondEntry.size;
        long secondInternalSize = secondEntry.internalSize;
        ApplicationsState$AppEntry firstEntry = (ApplicationsState$AppEntry) first;
        boolean emulatedFirst = this.$emulated$inlined;
        long firstSize = firstEntry.size;
        // Example with emulated unset: first has internalSize 40 and second has 25, so
        // compareValues(25, 40) is negative and first sorts before second.
        long firstInternalSize = firstEntry.internalSize;
        // Arguments swapped for descending order.
        return ComparisonsKt.compareValues(emulated ? Long.valueOf(secondSize) : Long.valueOf(secondInternalSize), emulatedFirst ? Long.valueOf(firstSize) : Long.valueOf(firstInternalSize));
    }
}
