/*
 * Creates the emergency alerts button. It probes two candidate intents in order and stores the
 * first usable one in the static WirelessEmergencyAlertsConfig.intent. It then builds a
 * WirelessEmergencyAlertsPreference whose second UI state flag and click action depend on whether
 * a candidate was found. The config singleton and its static intent are shared by every created
 * preference, so each create call replaces the intent that earlier buttons launch.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.config.WirelessEmergencyAlertsConfig;

import java.lang.invoke.VarHandle;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

public final class WirelessEmergencyAlertsPreference$Companion implements PreferenceFactory {
    private WirelessEmergencyAlertsPreference$Companion() {
    }

    public WirelessEmergencyAlertsPreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        // Null context or application throws before the probe. Navigator is checked only after the
        // probe, at the getClass call below.
        context.getClass();
        Application application = context.application;
        Navigator navigator = context.navigator;
        WirelessEmergencyAlertsConfig wirelessEmergencyAlertsConfig = WirelessEmergencyAlertsConfig.INSTANCE;
        wirelessEmergencyAlertsConfig.getClass();
        application.getClass();
        PackageManager packageManager = application.getPackageManager();
        // INTENT_MAIN is tried before INTENT_LEGACY, so the legacy intent is used only when the
        // main one fails a check.
        Iterator it = CollectionsKt.listOf(WirelessEmergencyAlertsConfig.INTENT_MAIN, WirelessEmergencyAlertsConfig.INTENT_LEGACY).iterator();
        Object candidate;
        // Pick the first intent whose package is enabled and whose activity resolves and is exported.
        while (true) {
            if (!it.hasNext()) {
                candidate = null;
                break;
            }
            candidate = it.next();
            Intent intent = (Intent) candidate;
            packageManager.getClass();
            String packageName = intent.getPackage();
            // Without an explicit package there is nothing to query for an enabled state, so such
            // an intent is skipped.
            if (packageName == null) {
                continue;
            }
            try {
                int applicationEnabledSetting = packageManager.getApplicationEnabledSetting(packageName);
                // Only the default and enabled states pass this check; any disabled state skips
                // this intent.
                if (applicationEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_DEFAULT
                        && applicationEnabledSetting != PackageManager.COMPONENT_ENABLED_STATE_ENABLED) {
                    continue;
                }
            } catch (Exception e) {
                // Package not installed; try the next one.
                continue;
            }
            // A null result (no activity handles the intent) and an activity that is not exported
            // both move on to the next candidate. When the last candidate fails this way, hasNext
            // returns false and candidate becomes null rather than that failed intent.
            ActivityInfo activityInfo = intent.resolveActivityInfo(packageManager, 0);
            if (activityInfo != null && activityInfo.exported) {
                break;
            }
        }
        Intent resolvedIntent = (Intent) candidate;
        // The static field is written on every call, including null when nothing passed. A failed
        // probe therefore clears an intent stored by an earlier call.
        WirelessEmergencyAlertsConfig.intent = resolvedIntent;
        if (resolvedIntent != null) {
            Log.d("WEAConfig", "Intent resolved to: " + resolvedIntent.getPackage());
        } else {
            Log.e("WEAConfig", "No valid Wireless Emergency Alert package found or enabled.");
            // Nulling the local config drives both the button's second state flag and the click
            // guard. Example: main package disabled and legacy activity not exported gives null
            // here, so the state gets false and clicks launch nothing.
            wirelessEmergencyAlertsConfig = null;
        }
        navigator.getClass();
        final WirelessEmergencyAlertsPreference wirelessEmergencyAlertsPreference = new WirelessEmergencyAlertsPreference();
        wirelessEmergencyAlertsPreference.application = application;
        wirelessEmergencyAlertsPreference.navigator = navigator;
        wirelessEmergencyAlertsPreference.config = wirelessEmergencyAlertsConfig;
        wirelessEmergencyAlertsPreference.key = PrefKeys.WIRELESS_EMERGENCY_ALERTS_PREFERENCE.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List titleArgs = ArraysKt.toList(formatArgs);
        wirelessEmergencyAlertsPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, wirelessEmergencyAlertsConfig != null, null, true, null, new StringResourceProvider.FromResource(R.string.pref_emergencyNotifications, titleArgs), null, null);
        // This fence and the one after the action store order all earlier field stores before
        // later ones, such as handing out the returned reference.
        VarHandle.storeStoreFence();
        // The action reads the static intent when clicked, not the value found above, so it
        // launches whatever the latest create call stored. It does nothing when this preference's
        // config is null.
        wirelessEmergencyAlertsPreference.clickBehavior = new ButtonClickBehavior.PerformAction(new Function0() {
            @Override
            public final Object invoke() {
                if (wirelessEmergencyAlertsPreference.config != null) {
                    Intent alertsIntent = WirelessEmergencyAlertsConfig.intent;
                    if (alertsIntent != null) {
                        wirelessEmergencyAlertsPreference.navigator.launchIntent(alertsIntent);
                    }
                }
                return Unit.INSTANCE;
            }
        });
        VarHandle.storeStoreFence();
        return wirelessEmergencyAlertsPreference;
    }
}
