/*
 * Returns the override from SettingsResourceWrapper when one is set, and otherwise the context's
 * own Resources.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.Context;
import android.content.res.Resources;

public final class SettingsResourceWrapperKt {
    public static final Resources getSettingsResources(Context context) {
        // A null context throws even when an override would have been returned.
        context.getClass();
        SettingsResourceWrapper.INSTANCE.getClass();
        Resources resources = SettingsResourceWrapper.resourcesForTesting;
        if (resources == null) {
            resources = context.getResources();
        }
        return resources;
    }
}
