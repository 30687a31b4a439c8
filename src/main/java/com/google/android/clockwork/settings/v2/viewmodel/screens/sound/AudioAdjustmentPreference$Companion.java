/*
 * Builds the audio adjustment button preference, which navigates to the "AUDIO_ADJUSTMENT"
 * destination when clicked. Only the navigator is taken from the context. The summary resource is
 * chosen at creation time from a system property flag, while the title is fixed.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound;

import android.os.SystemProperties;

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
import kotlin.jvm.internal.Intrinsics;

public final class AudioAdjustmentPreference$Companion implements PreferenceFactory {
    private AudioAdjustmentPreference$Companion() {
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        Intrinsics.checkNotNullParameter(preferenceContext, "context");
        Navigator navigator = preferenceContext.navigator;
        // Only the navigator is required; the coroutine scope and application are never read,
        // because a button item needs no volume controller.
        Intrinsics.checkNotNullParameter(navigator, "navigator");
        AudioAdjustmentPreference audioAdjustmentPreference = new AudioAdjustmentPreference();
        audioAdjustmentPreference.key = PrefKeys.AUDIO_ADJUSTMENT_PREFERENCE.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        List titleArgs = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_sound_audio_adjustment, titleArgs);
        StringResourceProvider.FromResource summary;
        // The property is read on each create call and defaults to false, so a device where it is
        // unset gets the plain summary. Example: a value of "true" selects
        // pref_audio_adjustment_summary_with_audio_balance.
        if (SystemProperties.getBoolean("persist.wear_audio_balance_feature_enabled", false)) {
            List summaryArgs = ArraysKt.toList(new Object[0]);
            summary = new StringResourceProvider.FromResource(R.string.pref_audio_adjustment_summary_with_audio_balance, summaryArgs);
        } else {
            List summaryArgs = ArraysKt.toList(new Object[0]);
            summary = new StringResourceProvider.FromResource(R.string.pref_audio_adjustment_summary, summaryArgs);
        }
        // The button state carries the fixed title and the summary chosen above; its other
        // arguments are constants.
        audioAdjustmentPreference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, title, summary, null);
        // A click goes through the context's navigator to the route named "AUDIO_ADJUSTMENT", with
        // null as the third argument.
        audioAdjustmentPreference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "AUDIO_ADJUSTMENT", null);
        // Orders the field stores above before any later store that publishes the returned
        // preference.
        VarHandle.storeStoreFence();
        return audioAdjustmentPreference;
    }

    /**
     * Used only to create the static Companion; the int argument is ignored.
     */
    public AudioAdjustmentPreference$Companion(int i) {
        this();
    }
}
