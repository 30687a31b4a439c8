/*
 * Builds the water-ejection button preference from a PreferenceContext. It wraps the context's
 * Application in an AsUserBroadcastSender and stores that on the new preference, along with the
 * key and a resource label. It then sets a PerformAction click behavior around a lambda that
 * points back at the same preference. The lambda reads the sender only when it runs.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.display.touchlock;

import android.app.Application;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys;
import com.google.android.wearable.pixel.settings.v2.viewmodel.common.AsUserBroadcastSender;

import kotlin.collections.ArraysKt;

public final class WaterEjectionPreference$Companion implements PreferenceFactory {
    public static void getACTION_MANUAL_WATER_EJECTION$annotations() {
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        Application application = context.application;
        AsUserBroadcastSender broadcastSender = new AsUserBroadcastSender();
        // This application context is the one the ejection broadcast is later sent from.
        broadcastSender.context = application;
        WaterEjectionPreference waterEjectionPreference = new WaterEjectionPreference();
        waterEjectionPreference.broadcastSender = broadcastSender;
        waterEjectionPreference.key = PixelWatchPrefKeys.WATER_EJECTION.key;
        waterEjectionPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_startWaterEjection, ArraysKt.toList(new Object[0])), null, null);
        WaterEjectionPreference$$ExternalSyntheticLambda0 ejectAction = new WaterEjectionPreference$$ExternalSyntheticLambda0();
        // The lambda keeps a reference to the preference rather than to the sender, so reassigning
        // broadcastSender later changes which sender clicks use.
        ejectAction.preference = waterEjectionPreference;
        waterEjectionPreference.clickBehavior = new ButtonClickBehavior.PerformAction(ejectAction);
        return waterEjectionPreference;
    }
}
