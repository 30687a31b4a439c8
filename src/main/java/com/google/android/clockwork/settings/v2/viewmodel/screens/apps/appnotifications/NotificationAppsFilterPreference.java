/*
 * Declares the notifications-screen app filter preference as a thin subclass of
 * AppListFilterPreference. Its behavior comes from the superclass once it is given a scope, a
 * messenger and a filter sequence.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.appnotifications;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppFilterMessenger;
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppListFilterPreference;

import java.util.List;

/** Preference which displays a list of options for filtering apps in the notifications settings. */
public final class NotificationAppsFilterPreference extends AppListFilterPreference {
    /**
     * Factory instance whose create method supplies the three-entry notifications filter sequence.
     */
    public static final NotificationAppsFilterPreference$Companion Companion = new NotificationAppsFilterPreference$Companion(0);

    public NotificationAppsFilterPreference(CoroutineScope coroutineScope, AppFilterMessenger appFilterMessenger, List filterSequence) {
        super(coroutineScope, appFilterMessenger, filterSequence);
    }
}
