/*
 * Declares the app-management filter preference as a thin subclass of AppListFilterPreference. The
 * scope, messenger and filter sequence go straight to the superclass constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.apps.info;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppFilterMessenger;
import com.google.android.clockwork.settings.v2.viewmodel.screens.apps.common.AppListFilterPreference;

import java.util.List;

/** Preference which displays a list of options for filtering apps in the app management settings. */
public final class AppInfoFilterPreference extends AppListFilterPreference {
    /**
     * Factory instance used to build this preference from a PreferenceContext.
     */
    public static final AppInfoFilterPreference$Companion Companion = new AppInfoFilterPreference$Companion(0);

    public AppInfoFilterPreference(CoroutineScope coroutineScope, AppFilterMessenger appFilterMessenger, List filterSequence) {
        super(coroutineScope, appFilterMessenger, filterSequence);
    }
}
