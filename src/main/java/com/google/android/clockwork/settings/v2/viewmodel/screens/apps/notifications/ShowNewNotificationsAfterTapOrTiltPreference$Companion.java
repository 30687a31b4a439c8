/*
 * Factory for the "show after tap or tilt" radio option. create null-checks the application and
 * coroutine scope, stores the caller's onSelect callback, and fills a new preference with its key,
 * a title and a summary string resource, and a fixed initial UI state. The preference itself
 * always reports false as its selection value, so nothing here sets one.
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

public final class ShowNewNotificationsAfterTapOrTiltPreference$Companion implements RadioButtonFactory {
    private ShowNewNotificationsAfterTapOrTiltPreference$Companion() {}

    /**
     * The int is ignored; only the static Companion field calls this, with 0.
     */
    public ShowNewNotificationsAfterTapOrTiltPreference$Companion(int marker) {
        this();
    }

    @Override
    public RadioButtonPreference create(Application application, CoroutineScope coroutineScope, int groupId, Function0 onSelect) {
        // getClass on each argument throws NullPointerException for null; onSelect and groupId are
        // not checked, and onSelect is stored as given.
        application.getClass();
        coroutineScope.getClass();
        ShowNewNotificationsAfterTapOrTiltPreference pref = new ShowNewNotificationsAfterTapOrTiltPreference();
        pref.onSelect = onSelect;
        pref.key = PrefKeys.SHOW_NEW_NOTIFICATIONS_AFTER_TAP_OR_TILT.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List titleArgs = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_show_notification_after_wrist_raise, titleArgs);
        // Title and summary both get empty argument lists, so neither resource is formatted with
        // values.
        List summaryArgs = ArraysKt.toList(new Object[0]);
        StringResourceProvider.FromResource summary = new StringResourceProvider.FromResource(R.string.summary_recommended, summaryArgs);
        pref.initialState = new RadioButtonItemAdapter.RadioButtonUiState(true, true, null, true, null, title, summary, false);
        // Orders the field writes above before any later store of the returned reference.
        VarHandle.storeStoreFence();
        return pref;
    }
}
