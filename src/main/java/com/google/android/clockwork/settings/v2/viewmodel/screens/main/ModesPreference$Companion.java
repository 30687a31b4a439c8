/*
 * Builds a button preference that opens the "MODES" route. create null-checks the context and its
 * navigator, then fills a new ModesPreference with the key from PrefKeys.MAIN_MODES. It also sets
 * an initial button state built from a drawable and a string resource, and a click behavior that
 * navigates to "MODES". It fences the field writes and returns the preference.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.Companion;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior.Navigate;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;

import kotlin.collections.ArraysKt;

/**
 * Stateless factory, so the single instance held in ModesPreference.Companion can serve every
 * create call.
 */
public final class ModesPreference$Companion implements PreferenceFactory {
    private ModesPreference$Companion() {
    }

    /**
     * The int argument is ignored; it only gives the static Companion field a public way to reach
     * the private constructor, and ModesPreference passes 0.
     */
    public ModesPreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        // Calling getClass() on a null reference throws NullPointerException, so a null context or
        // navigator fails here before any preference is built.
        context.getClass();
        Navigator navigator = context.navigator;
        navigator.getClass();
        ModesPreference preference = new ModesPreference();
        preference.key = PrefKeys.MAIN_MODES.key;
        IconProvider.FromResource iconProvider = new IconProvider.FromResource(R.drawable.ic_cc_settings_do_not_disturb);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        // An empty argument array becomes an empty list, so the label resource is used with no
        // format arguments; companion.getClass() only null-checks
        // StringResourceProvider.Companion.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The first, second and fourth flags are fixed to true, so this state does not depend on
        // the device or on the navigator.
        ButtonItemAdapter.ButtonUiState buttonUiState =
                new ButtonItemAdapter.ButtonUiState(true, true, null, true, iconProvider, new StringResourceProvider.FromResource(R.string.main_priority_modes,
                                ArraysKt.toList(formatArgs)), null, null);
        preference.initialState = buttonUiState;
        // The navigator captured here is the one from the context, so clicks go through whatever
        // navigator the caller supplied.
        ButtonClickBehavior.Navigate navigate = new ButtonClickBehavior.Navigate(navigator, "MODES", null);
        preference.clickBehavior = navigate;
        // Publishes the field writes before the preference is shared.
        VarHandle.storeStoreFence();
        // Every field must be assigned before the fence above, since a write placed after it would
        // not be ordered ahead of sharing.
        return preference;
    }
}
