/*
 * Looks up the SharedSortOrderFlow registered in a preference context's shared resources, keyed by
 * its Kotlin class, and either returns it or throws.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;

import kotlin.jvm.internal.Reflection;

public final class AppStorageViewModelKt {
    public static final SharedSortOrderFlow sortOrderStateOrThrow(PreferenceContext context) {
        Object resource = context.sharedResources.get(Reflection.getOrCreateKotlinClass(SharedSortOrderFlow.class));
        // A missing entry and an entry of another type both become null here, so both end in the
        // exception below.
        SharedSortOrderFlow sharedSortOrderFlow = resource instanceof SharedSortOrderFlow ? (SharedSortOrderFlow) resource : null;
        if (sharedSortOrderFlow != null) {
            return sharedSortOrderFlow;
        }
        // Fails with a hint that the resource was never registered.
        throw new IllegalStateException("Missing required shared resource: " + Reflection.getOrCreateKotlinClass(SharedSortOrderFlow.class).getSimpleName() + ". Was it registered in createSharedResources()?");
    }
}
