/*
 * Builds the parental-controls button preference from a PreferenceContext. It binds a
 * ParentalControlsModelImpl to the application context and asks it once for the parental-controls
 * intent. Whether that intent is null then decides both the enabled flag and the click behavior.
 * All fields of the preference are set before it is returned, with store-store fences keeping
 * those writes ahead of the publishing store.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.google;

import android.app.ActivityManager;
import android.app.admin.DevicePolicyManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.ParentalControlsModelImpl;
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
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

public final class ParentalControlPreference$Companion implements PreferenceFactory {
    private ParentalControlPreference$Companion() {
    }

    /**
     * Public entry point used by the static Companion field; the int argument is ignored and only
     * selects this constructor.
     */
    public ParentalControlPreference$Companion(int marker) {
        this();
    }

    @Override // com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory
    public final ItemPreference create(PreferenceContext preferenceContext) {
        Context context = preferenceContext.application;
        Navigator navigator = preferenceContext.navigator;
        ActivityManager.getCurrentUser();
        context.getSystemService(DevicePolicyManager.class);
        context.getPackageManager();
        ParentalControlsModelImpl parentalControlsModel = new ParentalControlsModelImpl();
        // The model must have its context before getParentalControlsIntent is called below.
        parentalControlsModel.mContext = context;
        VarHandle.storeStoreFence();
        // Throws NullPointerException here if the context carries no navigator, before any
        // preference is built.
        navigator.getClass();
        ParentalControlPreference newPreference = new ParentalControlPreference();
        newPreference.navigator = navigator;
        newPreference.parentalControlsModel = parentalControlsModel;
        // Resolved only once, at creation, so a later change in what is installed is not seen
        // until the factory runs again.
        Intent parentalControlsIntent = parentalControlsModel.getParentalControlsIntent();
        newPreference.key = PrefKeys.GOOGLE_PARENTAL_CONTROLS.key;
        List formatArgs = ArraysKt.toList(new Object[0]);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.main_parental_controls, formatArgs);
        IconProvider.FromResource icon = new IconProvider.FromResource(R.drawable.ic_parental_controls);
        // The button is only enabled when a parental controls activity is available.
        newPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, (parentalControlsIntent != null), null, true, icon, title, null, null);
        // A null intent gives a disabled button with no click action; otherwise a tap launches the
        // intent.
        if (parentalControlsIntent != null) {
            Function0<Unit> parentalControlsClickAction = new Function0<Unit>() {
                @Override // kotlin.jvm.functions.Function0
                public Unit invoke() {
                    // Checks the stored navigator for null, then launches the intent captured at
                    // creation through the navigator that was passed in.
                    newPreference.navigator.getClass();
                    navigator.launchIntent(parentalControlsIntent);
                    return Unit.INSTANCE;
                }
            };
            // Keeps the writes made so far ahead of storing the action into clickBehavior.
            VarHandle.storeStoreFence();
            newPreference.clickBehavior = new ButtonClickBehavior.PerformAction(parentalControlsClickAction);
        } else {
            newPreference.clickBehavior = ButtonClickBehavior.None.INSTANCE;
        }
        // Keeps every field write ahead of the store that publishes the returned reference.
        VarHandle.storeStoreFence();
        return newPreference;
    }
}
