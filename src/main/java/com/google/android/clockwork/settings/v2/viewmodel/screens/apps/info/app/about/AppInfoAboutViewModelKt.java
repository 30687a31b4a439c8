/*
 * Fetches the AppEntriesDataSource from a PreferenceContext's shared resources and throws if it is
 * absent.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info.app.about;

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSource;

import kotlin.jvm.internal.Reflection;

public final class AppInfoAboutViewModelKt {
    public static final AppEntriesDataSource dataSourceOrThrow(PreferenceContext preferenceContext) {
        Object resource = preferenceContext.sharedResources.get(Reflection.getOrCreateKotlinClass(AppEntriesDataSource.class));
        // The lookup is keyed by the Kotlin class. An absent entry, or one of another type,
        // becomes null and falls through to the exception, so callers never receive null.
        AppEntriesDataSource appEntriesDataSource = resource instanceof AppEntriesDataSource ? (AppEntriesDataSource) resource : null;
        if (appEntriesDataSource != null) {
            return appEntriesDataSource;
        }
        throw new IllegalStateException("Missing required shared resource: " + Reflection.getOrCreateKotlinClass(AppEntriesDataSource.class).getSimpleName() + ". Was it registered in createSharedResources()?");
    }
}
