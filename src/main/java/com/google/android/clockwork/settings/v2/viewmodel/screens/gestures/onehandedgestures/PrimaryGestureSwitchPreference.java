/*
 * Switch preference for the primary gesture whose behaviour all comes from
 * GestureSwitchPreference; the static Companion builds instances with the primary key and
 * GestureData.PRIMARY.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures;

import android.app.Application;

import kotlinx.coroutines.CoroutineScope;

public final class PrimaryGestureSwitchPreference extends GestureSwitchPreference {
    public static final PrimaryGestureSwitchPreference$Companion Companion = new PrimaryGestureSwitchPreference$Companion(0);

    public PrimaryGestureSwitchPreference(CoroutineScope coroutineScope, Application application, String key, GestureData gestureData) {
        super(coroutineScope, application, key, gestureData);
    }
}
