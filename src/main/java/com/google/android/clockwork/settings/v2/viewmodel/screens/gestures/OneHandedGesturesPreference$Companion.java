/*
 * Creates the one-handed gestures entry as a button preference. create checks the context's
 * Application and Navigator for null and gets a GestureInputManagerWrapper for the application.
 * The entry is marked supported only when the wrapper reports the gesture detection feature and a
 * nonzero count of supported actions. That flag, a title resource and a click behavior that
 * navigates to the ONE_HANDED_GESTURES route are stored on a new OneHandedGesturesPreference,
 * which is returned after a store fence.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.gestures.GestureInputManagerWrapper;
import com.google.android.clockwork.settings.gestures.GestureInputManagerWrapper$Companion;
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

public final class OneHandedGesturesPreference$Companion implements PreferenceFactory {
    private OneHandedGesturesPreference$Companion() {
    }

    public OneHandedGesturesPreference$Companion(int i) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // getClass() on the context, application and navigator throws NullPointerException on any
        // null before the preference is created.
        preferenceContext.getClass();
        Application application = preferenceContext.application;
        Navigator navigator = preferenceContext.navigator;
        application.getClass();
        navigator.getClass();
        OneHandedGesturesPreference oneHandedGesturesPreference = new OneHandedGesturesPreference();
        oneHandedGesturesPreference.key = PrefKeys.ONE_HANDED_GESTURES.key;
        // These getClass() calls on the companion fields only null-check those static fields and
        // have no other effect.
        OneHandedGesturesPreference.Companion.getClass();
        GestureInputManagerWrapper.Companion.getClass();
        GestureInputManagerWrapper wrapper = GestureInputManagerWrapper$Companion.getWrapper(application);
        // The && short-circuits, so the action count is queried only when the detection feature
        // exists. A device with the feature but zero supported actions gets supported false.
        boolean supported = wrapper.hasGestureDetectionFeature() && wrapper.getSupportedActionsLength() != 0;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The supported flag goes into the second ButtonUiState slot, and the title uses
        // R.string.pref_oneHandedGestures with no format arguments.
        oneHandedGesturesPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, supported, null, true, null, new StringResourceProvider.FromResource(R.string.pref_oneHandedGestures, ArraysKt.toList(formatArgs)), null, null);
        oneHandedGesturesPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "ONE_HANDED_GESTURES", null);
        // Keeps the key, initial state and click-behavior writes ordered before later stores, such
        // as publishing the returned reference.
        VarHandle.storeStoreFence();
        return oneHandedGesturesPreference;
    }
}
