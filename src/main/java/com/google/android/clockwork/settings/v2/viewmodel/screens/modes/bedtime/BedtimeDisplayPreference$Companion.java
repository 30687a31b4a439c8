/*
 * Builds the bedtime display button. create null-checks the context and navigator, then fills a
 * new BedtimeDisplayPreference with a label from a resource string, a fixed button UI state, the
 * MODE_BEDTIME_DISPLAY key and a navigate action. It fences those writes before returning. The key
 * is set after the UI state here, which is harmless because nothing reads the object before it is
 * returned.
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

public final class BedtimeDisplayPreference$Companion implements PreferenceFactory {
    private BedtimeDisplayPreference$Companion() {
    }

    public BedtimeDisplayPreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext prefContext) {
        // A null context or navigator makes getClass() throw NullPointerException, so no partly
        // built preference is ever returned.
        prefContext.getClass();
        Navigator navigator = prefContext.navigator;
        navigator.getClass();
        BedtimeDisplayPreference bedtimeDisplayPreference = new BedtimeDisplayPreference();
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List formatArgList = ArraysKt.toList(formatArgs);
        // The label has an empty argument list because the display label takes no format values.
        StringResourceProvider.FromResource label = new StringResourceProvider.FromResource(R.string.pref_bedtimeModeDisplay, formatArgList);
        bedtimeDisplayPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, label, null, null);
        bedtimeDisplayPreference.key = PrefKeys.MODE_BEDTIME_DISPLAY.key;
        // The route literal "MODE_BEDTIME_DISPLAY" must be kept in step by hand with whatever
        // destination the navigator knows, since nothing here links it to PrefKeys.
        bedtimeDisplayPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_BEDTIME_DISPLAY", null);
        // Orders the four field stores before any store that shares the returned object, so
        // another thread reaching it that way sees them filled.
        VarHandle.storeStoreFence();
        return bedtimeDisplayPreference;
    }
}
