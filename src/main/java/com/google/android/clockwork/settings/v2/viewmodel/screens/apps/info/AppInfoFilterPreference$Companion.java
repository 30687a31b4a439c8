/*
 * Factory for the app management filter preference. create takes the coroutine scope from the
 * PreferenceContext and the AppFilterMessenger from AppInfoAppsViewModelKt. It then builds an
 * AppInfoFilterPreference with a two-entry filter sequence.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppFilterType;
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppFilterMessenger;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AppInfoFilterPreference$Companion implements PreferenceFactory {
    private AppInfoFilterPreference$Companion() {
    }

    public AppInfoFilterPreference$Companion(int unused) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        // A null context, or the null scope checked below, stops here with a NullPointerException.
        context.getClass();
        CoroutineScope coroutineScope = context.coroutineScope;
        AppFilterMessenger appFilterMessenger = AppInfoAppsViewModelKt.appFilterMessengerOrThrow(context);
        coroutineScope.getClass();
        // Two filters in this order: non-system apps first, then all system apps. This list is the
        // sequence AppListFilterPreference receives.
        List list = CollectionsKt.listOf(new AppFilterType[]{AppFilterType.NON_SYSTEM_APPS, AppFilterType.ALL_SYSTEM_APPS});
        return new AppInfoFilterPreference(coroutineScope, appFilterMessenger, list);
    }
}
