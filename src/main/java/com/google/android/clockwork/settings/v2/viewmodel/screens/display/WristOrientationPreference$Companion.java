/*
 * Builds the wrist orientation settings entry as a button preference. create reads a system
 * property to get the supported flag and takes the navigator from the PreferenceContext. It then
 * fills a new WristOrientationPreference with its key, an initial button state and a click
 * behavior that navigates to the WRIST_ORIENTATION route. A store fence separates these field
 * writes from the return.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

import android.os.SystemProperties;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

public final class WristOrientationPreference$Companion implements PreferenceFactory {
    private WristOrientationPreference$Companion() {
    }

    public WristOrientationPreference$Companion(int i) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // getClass() acts as a null check, so a null context, or later a null navigator, throws
        // NullPointerException before any preference is built.
        preferenceContext.getClass();
        // An unset property reads as false, and that value becomes the second flag passed to
        // ButtonUiState.
        boolean supported = SystemProperties.getBoolean("config.enable_wristorientation", false);
        Navigator navigator = preferenceContext.navigator;
        navigator.getClass();
        WristOrientationPreference wristOrientationPreference = new WristOrientationPreference();
        wristOrientationPreference.key = PrefKeys.WRIST_ORIENTATION.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The title comes from R.string.pref_wristOrientation with an empty format-argument list,
        // so no substitutions are applied.
        wristOrientationPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, supported, null, true, null, new StringResourceProvider.FromResource(R.string.pref_wristOrientation, ArraysKt.toList(formatArgs)), null, null);
        wristOrientationPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "WRIST_ORIENTATION", null);
        // Keeps the key, state and click-behavior writes above from being reordered after later
        // stores, such as the one that publishes the returned object.
        VarHandle.storeStoreFence();
        return wristOrientationPreference;
    }
}
