/*
 * Opens the eSIM profile screen for the first enabled profile, or falls back to the connectivity
 * route when none is enabled. It shares one EsimProfileStore through the static sInstance field
 * and creates it from the activity on first use. The result is either a StartActivity or a
 * Navigate.
 */
package com.google.android.clockwork.settings.v2.ui.navigation.deeplink;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.clockwork.settings.cellular.EsimProfileActivity;
import com.google.android.clockwork.settings.common.SettingsPreferenceActivityCompat;
import com.google.android.clockwork.settings.connectivity.cellular.EsimProfileModel;
import com.google.android.clockwork.settings.connectivity.cellular.EsimProfileStore;

import java.lang.invoke.VarHandle;
import java.util.Iterator;

public final class EsimProfileMapper implements DeepLinkMapper {
    public static final EsimProfileMapper INSTANCE = new EsimProfileMapper();

    private EsimProfileMapper() {
    }

    @Override
    public final DeepLinkResult mapIntent(Intent intent, DeepLinkMapperContext mapperContext) {
        Intent intentStartActivity;
        SettingsPreferenceActivityCompat activity = mapperContext.getActivity();
        Bundle bundle = null;
        EsimProfileStore esimProfileStore = EsimProfileStore.sInstance;
        // Creates the store from the current activity only when none exists yet, and stores it in
        // sInstance so later calls reuse it.
        if (esimProfileStore == null) {
            esimProfileStore = EsimProfileStore.makeEsimProfileStore(activity);
            EsimProfileStore.sInstance = esimProfileStore;
        }
        Object next = null;
        Iterator it = esimProfileStore.getEsimProfiles().iterator();
        // A linear search that stops at the first enabled profile; with an empty list or no
        // enabled profile, next stays null.
        while (true) {
            if (it.hasNext()) {
                Object next2 = it.next();
                if (((EsimProfileModel) next2).isEnabled()) {
                    next = next2;
                    break;
                }
            } else {
                break;
            }
        }
        EsimProfileModel esimProfileModel = (EsimProfileModel) next;
        if (esimProfileModel != null) {
            Bundle bundle2 = new Bundle();
            // The chosen profile's subscription id reaches EsimProfileActivity under the
            // "subscription_id" extra.
            bundle2.putInt("subscription_id", esimProfileModel.mSubscriptionInfo.getSubscriptionId());
            bundle = bundle2;
        }
        if (bundle != null) {
            intentStartActivity = new Intent(activity, (Class<?>) EsimProfileActivity.class).putExtras(bundle);
        } else {
            intentStartActivity = null;
        }
        if (intentStartActivity != null) {
            DeepLinkResult.StartActivity deepLinkResult$StartActivity = new DeepLinkResult.StartActivity();
            deepLinkResult$StartActivity.intent = intentStartActivity;
            VarHandle.storeStoreFence();
            return deepLinkResult$StartActivity;
        }
        // Fallback when no enabled profile exists: navigate to "CONNECTIVITY" with an empty
        // argument map.
        DeepLinkTarget deepLinkTarget = new DeepLinkTarget("CONNECTIVITY", new java.util.HashMap<>(), false);
        DeepLinkResult.Navigate deepLinkResult$Navigate = new DeepLinkResult.Navigate();
        deepLinkResult$Navigate.target = deepLinkTarget;
        return deepLinkResult$Navigate;
    }
}
