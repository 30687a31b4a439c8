/*
 * Builds the factory-reset button for the main screen. create passes the context's navigator and
 * application to the FactoryResetPreferenceMain constructor, then sets its initial UI state with a
 * fixed icon and title. Unlike the other factories here, it sets no key or click behavior, so
 * whatever the FactoryResetPreference superclass provides for those is used. Both leading flags
 * are constant true, with no reachability check.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.main;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.IconProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider.Companion;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter.ButtonUiState;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import kotlin.collections.ArraysKt;

public final class FactoryResetPreferenceMain$Companion implements PreferenceFactory {
    private FactoryResetPreferenceMain$Companion() {
    }

    /**
     * Ignores its int argument and forwards to the private constructor.
     */
    public FactoryResetPreferenceMain$Companion(int i) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext ctx) {
        Navigator navigator = ctx.navigator;
        Application application = ctx.application;
        FactoryResetPreferenceMain pref = new FactoryResetPreferenceMain(navigator, application);
        IconProvider.FromResource icon = new IconProvider.FromResource(R.drawable.ic_cc_settings_factory_reset);
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        // The empty format-argument list means pref_factoryReset is used as a plain string.
        Object[] formatArgs = new Object[0];
        companion.getClass();
        StringResourceProvider.FromResource name = new StringResourceProvider.FromResource(R.string.pref_factoryReset, ArraysKt.toList(formatArgs));
        // getInitialState returns null until this assignment runs.
        pref.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, icon, name, null, null);
        return pref;
    }
}
