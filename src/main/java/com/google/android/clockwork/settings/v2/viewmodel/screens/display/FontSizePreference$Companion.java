/*
 * Builds the font size entry, a visible button titled by R.string.display_text_size_title whose
 * click navigates to the DISPLAY_AND_FONT_SIZE route. create needs only the navigator from the
 * context. It fills a new FontSizePreference's key, initial state and click behavior, then returns
 * it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display;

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

public final class FontSizePreference$Companion implements PreferenceFactory {
    private FontSizePreference$Companion() {
    }

    public FontSizePreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // Both null checks throw NullPointerException before any object is built, so a missing
        // context or navigator fails at creation rather than at the later click.
        preferenceContext.getClass();
        Navigator navigator = preferenceContext.navigator;
        navigator.getClass();
        FontSizePreference fontSizePreference = new FontSizePreference();
        fontSizePreference.key = PrefKeys.FONT_SIZE.key;
        fontSizePreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.display_text_size_title, ArraysKt.toList(new Object[0])), null, null);
        // Same three-argument shape as the color theme entry, with a different route and the same
        // trailing null.
        fontSizePreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "DISPLAY_AND_FONT_SIZE", null);
        // Publishes the filled fields before the reference escapes, as in the other factories in
        // this package.
        VarHandle.storeStoreFence();
        return fontSizePreference;
    }
}
