/*
 * Builds the touch-lock entry for a settings list as a button preference. Its key comes from
 * PixelWatchPrefKeys.PW_TOUCH_LOCK and its label is a string resource. Clicking it navigates to
 * the "PW_TOUCH_LOCK" destination through the navigator supplied in the PreferenceContext.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class TouchLockPreference$Companion implements PreferenceFactory {
    @Override
    public final ItemPreference create(PreferenceContext context) {
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] args = new Object[0];
        companion.getClass();
        // The label takes no format arguments, so the list built from the zero-length array is
        // empty.
        List argList = ArraysKt.toList(args);
        Navigator navigator = context.navigator;
        TouchLockPreference preference = new TouchLockPreference();
        preference.key = PixelWatchPrefKeys.PW_TOUCH_LOCK.key;
        // Every constructor value except the label is a constant, so each preference this factory
        // creates starts in the same state.
        preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_touchLock, argList), null, null);
        // The navigator is captured now, at creation, rather than looked up when the button is
        // clicked.
        preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "PW_TOUCH_LOCK", null);
        return preference;
    }
}
