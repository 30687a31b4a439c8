/*
 * Fetches the NotificationDetailsDataSource registered as a shared resource in a
 * PreferenceContext, keyed by its Kotlin class. It throws IllegalStateException naming the class
 * when none is registered, so notification detail preferences never receive a missing source.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications.details;

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.flows.NotificationDetailsDataSource;

import kotlin.jvm.internal.Reflection;

public final class NotificationDetailsViewModelKt {
    public static final NotificationDetailsDataSource notificationDataSourceOrThrow(PreferenceContext preferenceContext) {
        // A null context fails here with a NullPointerException before the map lookup.
        preferenceContext.getClass();
        Object resource = preferenceContext.sharedResources.get(Reflection.getOrCreateKotlinClass(NotificationDetailsDataSource.class));
        // An entry of a different type is treated the same as a missing one and ends in the
        // exception below.
        NotificationDetailsDataSource dataSource = resource instanceof NotificationDetailsDataSource ? (NotificationDetailsDataSource) resource : null;
        if (dataSource != null) {
            return dataSource;
        }
        // Throws when the shared resource was not registered.
        throw new IllegalStateException("Missing required shared resource: " + Reflection.getOrCreateKotlinClass(NotificationDetailsDataSource.class).getSimpleName() + ". Was it registered in createSharedResources()?");
    }
}
