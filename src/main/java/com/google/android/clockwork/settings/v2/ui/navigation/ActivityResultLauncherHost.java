/*
 * Declares a host that launches an Intent for a result and passes the returned ActivityResult to a
 * callback.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

import android.content.Intent;

import kotlin.jvm.functions.Function1;

public interface ActivityResultLauncherHost {
    void launchIntentForResult(Intent intent, Function1<? super androidx.activity.result.ActivityResult, kotlin.Unit> callback);
}
