/*
 * Factory whose create never yields a preference: throw null raises a NullPointerException on
 * every call, before the context is read.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

public final class ModeNotificationFilterPreference$Companion$createFactory$1
implements PreferenceFactory {
    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        throw null;
    }
}
