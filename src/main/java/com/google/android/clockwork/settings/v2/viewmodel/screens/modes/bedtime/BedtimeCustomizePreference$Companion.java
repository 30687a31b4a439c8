/*
 * Builds the bedtime mode's customize button. create null-checks the context and its navigator,
 * then fills a new BedtimeCustomizePreference with the MODE_BEDTIME_CUSTOMIZE key, a label built
 * from a string resource with no format arguments, a fixed button UI state, and a navigate action
 * bound to that navigator. It then fences the writes and returns the object.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime;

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

public final class BedtimeCustomizePreference$Companion implements PreferenceFactory {
    private BedtimeCustomizePreference$Companion() {
    }

    public BedtimeCustomizePreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext prefContext) {
        // getClass() acts as a null check here: a null context or navigator throws
        // NullPointerException before any preference object is built.
        prefContext.getClass();
        Navigator navigator = prefContext.navigator;
        navigator.getClass();
        BedtimeCustomizePreference bedtimeCustomizePreference = new BedtimeCustomizePreference();
        bedtimeCustomizePreference.key = PrefKeys.MODE_BEDTIME_CUSTOMIZE.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The label has no format arguments, so an empty list is converted and passed along.
        List formatArgList = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource label = new StringResourceProvider.FromResource(R.string.pref_priorityModeCustomize, formatArgList);
        bedtimeCustomizePreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, label, null, null);
        // The route name here is a string literal and is separate from the PrefKeys key assigned
        // above, so renaming one leaves the other unchanged.
        bedtimeCustomizePreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_BEDTIME_CUSTOMIZE", null);
        // Keeps the field stores above ordered before any later store that publishes the returned
        // reference, so a reader that sees the object through that store also sees its fields set.
        VarHandle.storeStoreFence();
        return bedtimeCustomizePreference;
    }
}
