/*
 * Factory that builds the Do Not Disturb customize button. It takes the navigator from the
 * preference context, fills the key, initial UI state and click behavior of a new
 * DoNotDisturbCustomizePreference, and then publishes it. Its single instance is the Companion
 * field of DoNotDisturbCustomizePreference.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd;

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
import java.util.List;

import kotlin.collections.ArraysKt;

public final class DoNotDisturbCustomizePreference$Companion implements PreferenceFactory {
    private DoNotDisturbCustomizePreference$Companion() {
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        context.getClass();
        Navigator navigator = context.navigator;
        // Fails early with NullPointerException when the context has no navigator, before any
        // preference is built.
        navigator.getClass();
        DoNotDisturbCustomizePreference preference = new DoNotDisturbCustomizePreference();
        preference.key = PrefKeys.MODE_DO_NOT_DISTURB_CUSTOMIZE.key;
        StringResourceProvider.Companion stringResourceProvider_Companion = StringResourceProvider.Companion;

        // The title string takes no format arguments, so the list handed to FromResource is empty.
        Object[] formatArgs = new Object[0];
        stringResourceProvider_Companion.getClass();
        List formatArgList = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource resource = new StringResourceProvider.FromResource(R.string.pref_dndCustomize,
                formatArgList);
        preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, resource, null, null);

        // Clicking navigates to the MODE_DO_NOT_DISTURB_CUSTOMIZE destination, and the third
        // argument is passed as null.
        preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_DO_NOT_DISTURB_CUSTOMIZE", null);
        // This store-store fence keeps the field writes above ordered before any later store that
        // publishes the preference, so other threads reading it through that store do not see it
        // half filled.
        VarHandle.storeStoreFence();

        return preference;
    }

    public /* synthetic */ DoNotDisturbCustomizePreference$Companion(int unused) {
        this();
    }
}
