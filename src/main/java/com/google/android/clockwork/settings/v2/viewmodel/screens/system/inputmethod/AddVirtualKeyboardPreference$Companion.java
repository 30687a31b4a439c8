/*
 * Builds the add-virtual-keyboard button preference from a PreferenceContext, using only its
 * navigator. It sets the key, a fixed initial state with an add icon and a title, and a click
 * behavior that navigates to the VIRTUAL_KEYBOARDS route. Nothing here reads device state, so
 * every call yields equal content.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system.inputmethod;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

public final class AddVirtualKeyboardPreference$Companion implements PreferenceFactory {
    private AddVirtualKeyboardPreference$Companion() {}

    public AddVirtualKeyboardPreference$Companion(int unused) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // getClass() null checks: a null context or navigator throws NullPointerException before
        // anything is built.
        preferenceContext.getClass();
        Navigator navigator = preferenceContext.navigator;
        navigator.getClass();
        AddVirtualKeyboardPreference addVirtualKeyboardPreference = new AddVirtualKeyboardPreference();
        addVirtualKeyboardPreference.key = PrefKeys.ADD_VIRTUAL_KEYBOARD.key;
        // Both leading flags are the constant true, and the title takes an empty format-argument
        // list. The icon slot is filled here but left null in the transfer-watch state.
        addVirtualKeyboardPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, new IconProvider.FromResource(R.drawable.ic_cc_settings_add), new StringResourceProvider.FromResource(R.string.add_virtual_keyboard, ArraysKt.toList(new Object[0])), null, null);
        // Null arguments: the route is opened without the extra map that the transfer-watch button
        // passes.
        addVirtualKeyboardPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "VIRTUAL_KEYBOARDS", null);
        // Orders the three field writes before any later store that shares the returned object.
        VarHandle.storeStoreFence();
        return addVirtualKeyboardPreference;
    }
}
