package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.storage;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt$$ExternalSyntheticOutline0;

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;

import kotlin.jvm.internal.Reflection;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class AppStorageViewModelKt {
    /**
     * Looks up the sort-order flow by its Kotlin class key. A value stored under that key with
     * another type counts as missing, just like an absent one.
     */
    public static final SharedSortOrderFlow sortOrderStateOrThrow(PreferenceContext context) {
        Object obj = context.sharedResources.get(Reflection.getOrCreateKotlinClass(SharedSortOrderFlow.class));
        SharedSortOrderFlow sharedSortOrderFlow = obj instanceof SharedSortOrderFlow ? (SharedSortOrderFlow) obj : null;
        if (sharedSortOrderFlow != null) {
            return sharedSortOrderFlow;
        }
        // Fails with a hint that the resource was never registered.
        Buffer$$ExternalSyntheticBUOutline0.m$1(AndroidCompositionLocals_androidKt$$ExternalSyntheticOutline0.m("Missing required shared resource: ",
                Reflection.getOrCreateKotlinClass(SharedSortOrderFlow.class).getSimpleName(),
                ". Was it registered in createSharedResources()?"));
        return null;
    }
}
