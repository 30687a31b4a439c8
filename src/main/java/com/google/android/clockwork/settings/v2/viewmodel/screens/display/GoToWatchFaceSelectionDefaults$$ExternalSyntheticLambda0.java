/*
 * Handles a chosen go-to-watch-face timeout. It logs the value, stores it through the defaults
 * object's LongSetting, and then sets the global wear_activity_auto_resume_timeout_set_by_user
 * flag to 1. Both writes go through the defaults field, which must be set before invoke runs.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import android.content.ContentResolver;
import android.util.Log;

import com.google.android.clockwork.settings.v2.viewmodel.common.LongSetting;
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepoKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class GoToWatchFaceSelectionDefaults$$ExternalSyntheticLambda0 implements Function1 {
    public GoToWatchFaceSelectionDefaults defaults;

    @Override
    public final Object invoke(Object obj) {
        // Casts and unboxes the argument: a non-Long throws ClassCastException and null throws
        // NullPointerException, both before any write.
        long longValue = (Long) obj;
        StringBuilder sb = new StringBuilder();
        sb.append("New go to watchface timeout value selected: ");
        sb.append(longValue);
        Log.i("GoToWatchFaceSelectDef", sb.toString());
        GoToWatchFaceSelectionDefaults goToWatchFaceSelectionDefaults = this.defaults;
        LongSetting longSetting = goToWatchFaceSelectionDefaults.goToWatchFaceTimeoutSetting;
        // Written in whatever scope the LongSetting reports, under its key, with its own content
        // resolver.
        longSetting.getScope().putLong(longSetting.getContentResolver(), longSetting.getKey(), longValue);
        // Remember that the user picked the timeout explicitly.
        ContentResolver contentResolver = goToWatchFaceSelectionDefaults.contentResolver;
        SettingsRepoKt.getGlobalSettings(contentResolver).int_(0, "wear_activity_auto_resume_timeout_set_by_user").setValue(1);
        return Unit.INSTANCE;
    }
}
