/*
 * Switch preference for the dismiss gesture whose behaviour all comes from
 * GestureSwitchPreference; the static Companion builds instances with the dismiss key and
 * GestureData.DISMISS.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

public final class DismissGestureSwitchPreference extends GestureSwitchPreference {
    public static final DismissGestureSwitchPreference$Companion Companion = new DismissGestureSwitchPreference$Companion(0);

    public DismissGestureSwitchPreference(CoroutineScope coroutineScope, Application application, String key, GestureData gestureData) {
        super(coroutineScope, application, key, gestureData);
    }
}
