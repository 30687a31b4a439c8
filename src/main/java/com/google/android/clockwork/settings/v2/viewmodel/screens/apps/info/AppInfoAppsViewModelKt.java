/*
 * Resolves the AppFilterMessenger shared resource from a PreferenceContext for the app info
 * screens. It returns the registered instance, or throws IllegalStateException naming the missing
 * class and createSharedResources().
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info;

import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppFilterMessenger;

import kotlin.jvm.internal.Reflection;

public final class AppInfoAppsViewModelKt {
    public static final AppFilterMessenger appFilterMessengerOrThrow(PreferenceContext preferenceContext) {
        Object resource = preferenceContext.sharedResources.get(Reflection.getOrCreateKotlinClass(AppFilterMessenger.class));
        // Absence and a wrongly typed entry both become null here and lead to the exception below.
        AppFilterMessenger messenger = resource instanceof AppFilterMessenger ? (AppFilterMessenger) resource : null;
        if (messenger != null) {
            return messenger;
        }
        // Throws when the shared resource was not registered.
        throw new IllegalStateException("Missing required shared resource: " + Reflection.getOrCreateKotlinClass(AppFilterMessenger.class).getSimpleName() + ". Was it registered in createSharedResources()?");
    }
}
