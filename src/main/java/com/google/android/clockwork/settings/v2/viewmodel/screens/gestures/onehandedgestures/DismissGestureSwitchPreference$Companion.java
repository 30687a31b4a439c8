/*
 * Builds the switch preference for the dismiss gesture from a preference context. It pairs the
 * ONE_HANDED_GESTURES_DISMISS_ACTION key with GestureData.DISMISS.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

public final class DismissGestureSwitchPreference$Companion implements PreferenceFactory {
    private DismissGestureSwitchPreference$Companion() {
    }

    /**
     * This is the public constructor used to create DismissGestureSwitchPreference's single static
     * Companion; the int argument is ignored.
     */
    public DismissGestureSwitchPreference$Companion(int unused) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // The getClass calls throw NullPointerException when the context, its scope or its
        // application is null, before any preference is built.
        preferenceContext.getClass();
        CoroutineScope coroutineScope = preferenceContext.coroutineScope;
        Application application = preferenceContext.application;
        coroutineScope.getClass();
        application.getClass();
        String key = PrefKeys.ONE_HANDED_GESTURES_DISMISS_ACTION.key;
        return new DismissGestureSwitchPreference(coroutineScope, application, key, GestureData.DISMISS);
    }
}
