/*
 * Builds the filter preference for the app notifications list. create takes the coroutine scope
 * from the PreferenceContext and gets the shared AppFilterMessenger through
 * appFilterMessengerOrThrow. It passes both, with a fixed list of three filter types, to the
 * NotificationAppsFilterPreference constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppFilterType;
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppFilterMessenger;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class NotificationAppsFilterPreference$Companion implements PreferenceFactory {
    private NotificationAppsFilterPreference$Companion() {
    }

    public NotificationAppsFilterPreference$Companion(int unused) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        // Calling getClass() on the context here, and on the scope below, stops with a
        // NullPointerException when either is null, before anything is built.
        context.getClass();
        CoroutineScope coroutineScope = context.coroutineScope;
        AppFilterMessenger appFilterMessenger = NotificationAppsViewModelKt.appFilterMessengerOrThrow(context);
        coroutineScope.getClass();
        // This list is the filter sequence that AppListFilterPreference receives, in this order:
        // user-facing apps, apps with notifications disabled, then platform apps.
        List list = CollectionsKt.listOf(new AppFilterType[]{AppFilterType.USER_FACING_APPS, AppFilterType.NOTIFICATIONS_DISABLED_APPS, AppFilterType.PLATFORM_APPS});
        return new NotificationAppsFilterPreference(coroutineScope, appFilterMessenger, list);
    }
}
