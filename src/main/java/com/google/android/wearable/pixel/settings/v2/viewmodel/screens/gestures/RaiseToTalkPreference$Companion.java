/*
 * Builds the raise-to-talk entry for the gestures list as a button preference. It is keyed by
 * PixelWatchPrefKeys.RAISE_TO_TALK, labelled from a string resource, and navigates to
 * "PW_RAISE_TO_TALK" on click. Before building its UI state, it reads up to two global boolean
 * settings through the context's ContentResolver and debug-logs each value it reads.
 */
package com.google.android.wearable.pixel.settings.v2.viewmodel.screens.gestures;

import android.content.Context;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.wearable.pixel.settings.PixelWatchGlobalSettings;
import com.google.android.wearable.pixel.settings.common.PixelWatchBooleanSetting;
import com.google.android.wearable.pixel.settings.v2.viewmodel.PixelWatchPrefKeys;

import java.util.List;

import kotlin.collections.ArraysKt;

public final class RaiseToTalkPreference$Companion implements PreferenceFactory {

    @Override
    public final ItemPreference create(PreferenceContext context) {
        boolean geminiEnabled;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] args = new Object[0];
        companion.getClass();
        List argList = ArraysKt.toList(args);
        Context application = context.application;
        Navigator navigator = context.navigator;
        RaiseToTalkPreference raiseToTalkPreference = new RaiseToTalkPreference();
        raiseToTalkPreference.key = PixelWatchPrefKeys.RAISE_TO_TALK.key;
        StringResourceProvider.FromResource resource = new StringResourceProvider.FromResource(R.string.pref_pixelwatch_gesturesRaiseToTalk, argList);
        boolean enabled = false;
        Boolean supported = (Boolean) new PixelWatchBooleanSetting(application.getContentResolver(), PixelWatchGlobalSettings.Google.RAISE_TO_TALK_SUPPORTED, false).getValue();
        LogUtils.logDebug("RaiseToTalkPreference", "RTT supported: " + supported.booleanValue());
        if (supported) {
            geminiEnabled = ((Boolean) new PixelWatchBooleanSetting(application.getContentResolver(), PixelWatchGlobalSettings.Google.RAISE_TO_TALK_GEMINI_ENABLED, false).getValue()).booleanValue();
            LogUtils.logDebug("RaiseToTalkPreference", "RTT Gemini enabled: " + geminiEnabled);
        } else {
            geminiEnabled = false;
        }
        // enabled ends up true only when both settings are true. For example, supported true with
        // Gemini false gives enabled false, and supported false gives false without ever reading
        // the Gemini setting.
        if (geminiEnabled) {
            enabled = true;
        }
        // enabled fills the fourth ButtonUiState value, which the touch-lock and water-ejection
        // factories fix at true. The settings are read once here, so later changes do not alter
        // this preference's initialState.
        raiseToTalkPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, enabled, null, resource, null, null);
        // The navigation target is set the same way whatever value enabled has.
        raiseToTalkPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "PW_RAISE_TO_TALK", null);
        return raiseToTalkPreference;
    }
}
