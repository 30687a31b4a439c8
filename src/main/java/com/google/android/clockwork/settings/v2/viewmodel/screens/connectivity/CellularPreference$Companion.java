/*
 * A factory that builds the cellular entry for a settings list from a PreferenceContext. It reads
 * the application and the navigator, then fills the public fields of a new CellularPreference.
 * These are its key, an initial button state whose second flag is the result of
 * Utils.isCurrentDeviceCellCapable, and a Navigate click behavior holding the navigator and the
 * route string CELLULAR. It fences those stores before returning the object.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.phone.Utils;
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

public final class CellularPreference$Companion implements PreferenceFactory {
    private CellularPreference$Companion() {
    }

    /**
     * Public constructor that ignores its int; the static Companion field of CellularPreference
     * calls it with 0.
     */
    public CellularPreference$Companion(int unused) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // The getClass calls act as null checks: a null context, application or navigator throws
        // NullPointerException before any object is built.
        preferenceContext.getClass();
        Application application = preferenceContext.application;
        Navigator navigator = preferenceContext.navigator;
        application.getClass();
        navigator.getClass();
        CellularPreference cellularPreference = new CellularPreference();
        cellularPreference.key = PrefKeys.CELLULAR.key;
        IconProvider.FromResource fromResource = new IconProvider.FromResource(R.drawable.ic_cc_settings_cellular_4);
        int titleResId = R.string.pref_cellular;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // The capability check runs once per create call, and its result is stored in the initial
        // state.
        cellularPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, Utils.isCurrentDeviceCellCapable(application), null, true, fromResource, new StringResourceProvider.FromResource(titleResId, ArraysKt.toList(formatArgs)), null, null);
        cellularPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "CELLULAR", null);
        // Keeps the field stores above ordered before any later store, such as the one that
        // publishes the returned object.
        VarHandle.storeStoreFence();
        return cellularPreference;
    }
}
