/*
 * Builds the app-notifications button item for a preference list. create checks the context and
 * its navigator, then fills a fresh AppNotificationsPreference with its key, a title string
 * resource with no format arguments, a fixed initial UI state and a Navigate click behavior. The
 * fields are written directly and fenced before the object is returned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;

public final class AppNotificationsPreference$Companion implements PreferenceFactory {
    private AppNotificationsPreference$Companion() {}

    /**
     * The int argument is ignored; this public constructor only lets AppNotificationsPreference
     * build its single static Companion with 0.
     */
    public AppNotificationsPreference$Companion(int marker) {
        this();
    }

    @Override
    public ItemPreference create(PreferenceContext context) {
        // Dereferencing context and then its navigator makes a null value fail with
        // NullPointerException before any preference is allocated.
        context.getClass();
        Navigator navigator = context.navigator;
        navigator.getClass();
        AppNotificationsPreference pref = new AppNotificationsPreference();
        pref.key = PrefKeys.APP_NOTIFICATIONS.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // An empty array gives an empty list, so the title resource is used without format
        // arguments.
        List args = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.app_notifications, args);
        pref.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, null, null);
        // The click behavior is built from the context's navigator and the fixed string
        // "APP_NOTIFICATIONS".
        pref.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "APP_NOTIFICATIONS", null);
        // Orders the field writes above before any later store, such as the caller storing the
        // returned reference somewhere other threads can read it.
        VarHandle.storeStoreFence();
        return pref;
    }
}
