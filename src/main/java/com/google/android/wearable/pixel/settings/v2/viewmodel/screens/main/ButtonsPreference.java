/*
 * Defines the main-menu entry for buttons. Its companion factory builds a ButtonsPreference with a
 * fixed key, a title and icon from resources, and a click action that navigates to "PW_BUTTONS"
 * through the context's navigator. The three getters only return what the factory stored.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.main;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

public final class ButtonsPreference extends ButtonPreference {

    /**
     * Shared stateless factory. PixelWatchMainViewModel adds it to the main list only when the
     * buttons menu flag is on.
     */
    public static final Companion Companion = new Companion();
    public ButtonClickBehavior.Navigate clickBehavior;
    public ButtonItemAdapter.ButtonUiState initialState;
    public String key;

    @Override
    public final ButtonClickBehavior getClickBehavior() {
        return clickBehavior;
    }

    @Override
    public final ButtonItemAdapter.ButtonUiState getInitialState() {
        return initialState;
    }

    @Override
    public final String getKey() {
        return key;
    }

    public static final class Companion implements PreferenceFactory {

        @Override
        public final ItemPreference create(PreferenceContext preferenceContext) {
            // Calling getClass on the context, and then on its navigator, throws
            // NullPointerException if either is null. That stops creation before any preference is
            // built.
            preferenceContext.getClass();
            Navigator navigator = preferenceContext.navigator;
            navigator.getClass();
            ButtonsPreference preference = new ButtonsPreference();
            preference.key = PixelWatchPrefKeys.PW_BUTTONS.key;
            StringResourceProvider.Companion companion = StringResourceProvider.Companion;
            // There are no format arguments, so the title is the string resource with an empty
            // argument list.
            Object[] formatArgs = new Object[0];
            companion.getClass();
            StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_pixelwatch_main_buttons, ArraysKt.toList(formatArgs));
            IconProvider.FromResource icon = new IconProvider.FromResource(R.drawable.ic_pixelwatch_button_menu);
            // The initial state takes three false flags, the icon, the title, a null and the
            // number 207, all passed through as given.
            preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, icon, title, null, null);
            // The route literal spells the same name as the PixelWatchPrefKeys constant used for
            // the key above. The third argument is null.
            preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "PW_BUTTONS", null);

            // Make sure the preference is fully initialized before publishing it.
            VarHandle.storeStoreFence();
            return preference;

        }
    }
}
