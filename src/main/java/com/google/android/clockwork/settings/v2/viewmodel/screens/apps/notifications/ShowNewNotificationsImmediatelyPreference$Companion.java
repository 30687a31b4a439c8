/*
 * Factory for the "show immediately" radio option. It follows the same steps as the tap-or-tilt
 * factory but uses its own key, title and summary resources, and it also sets selectionValue to
 * true. create null-checks the application and coroutine scope, keeps the caller's onSelect,
 * builds string resources with empty argument lists and a fixed initial UI state, then fences the
 * writes before returning.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.notifications;

import kotlin.jvm.functions.Function0;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RadioButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;

import kotlinx.coroutines.CoroutineScope;

public final class ShowNewNotificationsImmediatelyPreference$Companion implements RadioButtonFactory {
    private ShowNewNotificationsImmediatelyPreference$Companion() {}

    /**
     * The int is ignored; it only exists so the static Companion field can be built with 0.
     */
    public ShowNewNotificationsImmediatelyPreference$Companion(int marker) {
        this();
    }

    @Override
    public RadioButtonPreference create(Application application, CoroutineScope coroutineScope, int groupId, Function0 onSelect) {
        // A null application or scope fails here with NullPointerException; onSelect is stored
        // unchecked.
        application.getClass();
        coroutineScope.getClass();
        ShowNewNotificationsImmediatelyPreference pref = new ShowNewNotificationsImmediatelyPreference();
        pref.onSelect = onSelect;
        pref.key = PrefKeys.SHOW_NEW_NOTIFICATIONS_IMMEDIATELY.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List titleArgs = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_show_notification_immediately, titleArgs);
        List summaryArgs = ArraysKt.toList(new Object[0]);
        StringResourceProvider.FromResource summary = new StringResourceProvider.FromResource(R.string.summary_reduces_battery_life, summaryArgs);
        pref.initialState = new RadioButtonItemAdapter.RadioButtonUiState(true, true, null, true, null, title, summary, false);
        // Without this the field keeps its default false, and this option would report the same
        // value as the tap-or-tilt option.
        pref.selectionValue = true;
        // Orders all field writes above before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return pref;
    }
}
