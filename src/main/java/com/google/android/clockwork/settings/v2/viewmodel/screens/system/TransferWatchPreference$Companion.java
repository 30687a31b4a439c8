/*
 * Builds the button preference that opens the transfer-watch screen. create pulls the application
 * and navigator out of the PreferenceContext. It then fills a fresh TransferWatchPreference's key,
 * initial button state and click behavior, and returns it. Whether phone switching is supported is
 * the one value worked out at run time; every other field is fixed.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.system;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.PhoneSwitchUtil;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import java.lang.invoke.VarHandle;
import java.util.Map;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;

public final class TransferWatchPreference$Companion implements PreferenceFactory {
    private TransferWatchPreference$Companion() {}

    /**
     * Public entry point that ignores its int and delegates to the private no-argument
     * constructor; TransferWatchPreference uses it once to fill its static Companion field.
     */
    public TransferWatchPreference$Companion(int unused) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // getClass() acts as a null check: a null context, application or navigator throws
        // NullPointerException here, before any preference is built.
        preferenceContext.getClass();
        final Application application = preferenceContext.application;
        final Navigator navigator = preferenceContext.navigator;
        application.getClass();
        navigator.getClass();
        TransferWatchPreference transferWatchPreference = new TransferWatchPreference();
        transferWatchPreference.key = PrefKeys.TRANSFER_WATCH_PREFERENCE.key;
        StringResourceProvider.FromResource titleResource =
                new StringResourceProvider.FromResource(R.string.pref_phoneSwitch, ArraysKt.toList(new Object[0]));
        // Queried on every create call; the result becomes the second flag of the initial button
        // state, the only flag not fixed to a constant.
        boolean isPhoneSwitchingSupported = PhoneSwitchUtil.isPhoneSwitchingSupported(application);
        transferWatchPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, isPhoneSwitchingSupported, null, true, null, titleResource, null, null);
        // Read-only one-entry map whose value is the string "true", not a boolean; it is handed to
        // the navigation behavior together with the route name.
        Map navigationArgs = MapsKt.mapOf(new Pair("launchInActivity", "true"));
        // A click hands navigator, route name and arguments to ButtonClickBehavior.Navigate; the
        // preference object itself holds only this description.
        transferWatchPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "TRANSFER_WATCH", navigationArgs);
        // The store-store fence keeps the three field writes above from being reordered after
        // later stores, such as one that shares the returned object with another thread.
        VarHandle.storeStoreFence();
        return transferWatchPreference;
    }
}
