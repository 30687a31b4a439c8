/*
 * Builds the alarm volume slider preference from a PreferenceContext after checking that the
 * context, its coroutine scope and its application are non-null. It fills the key, an initial UI
 * state made of fixed values, the restriction config and a volume controller factory for the alarm
 * stream. Unlike the accessibility slider it reads no system service, so every call produces the
 * same initial state.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound;

import android.app.Application;
import android.media.AudioManager;

import kotlinx.coroutines.CoroutineScope;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderUiStateButtonType;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;
import com.google.android.clockwork.settings.v2.viewmodel.restriction.Restriction;

import java.lang.invoke.VarHandle;
import java.util.List;

import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmVolumeSliderPreference$Companion implements PreferenceFactory {
    private AlarmVolumeSliderPreference$Companion() {
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        // Throws, naming "context", before any field of a null context is read; the scope and
        // application are checked the same way just after.
        Intrinsics.checkNotNullParameter(preferenceContext, "context");
        CoroutineScope coroutineScope = preferenceContext.coroutineScope;
        Application application = preferenceContext.application;
        Intrinsics.checkNotNullParameter(coroutineScope, "coroutineScope");
        Intrinsics.checkNotNullParameter(application, "application");
        AlarmVolumeSliderPreference alarmVolumeSliderPreference = new AlarmVolumeSliderPreference();
        // The key from PrefKeys.ALARM_VOLUME_SLIDER is what getKey later reports for this
        // preference.
        alarmVolumeSliderPreference.key = PrefKeys.ALARM_VOLUME_SLIDER.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // No format arguments are given, so the title and summary resources are used as they are.
        List titleArgs = ArraysKt.toList(formatArgs);
        StringResourceProvider.FromResource title = new StringResourceProvider.FromResource(R.string.pref_alarmVolume, titleArgs);
        List summaryArgs = ArraysKt.toList(new Object[0]);
        StringResourceProvider.FromResource summary = new StringResourceProvider.FromResource(R.string.pref_alarmVolume_description, summaryArgs);
        // The second argument is a constant true here, so the initial state never depends on
        // device state.
        alarmVolumeSliderPreference.initialState = new SliderItemAdapter.SliderUiState(true, true, null, true, title, 0, 0, summary, 0, false, null, null, null, SliderUiStateButtonType.ICON);
        // Uses the same three restrictions as the other volume sliders: school mode, downtime mode
        // and volume adjustment.
        alarmVolumeSliderPreference.restrictionConfig = new RestrictionConfig(application, CollectionsKt.listOf(Restriction.NO_SCHOOL_MODE, Restriction.NO_DOWNTIME_MODE, Restriction.NO_ADJUST_VOLUME));
        // Chooses AudioManager.STREAM_ALARM as the stream this slider's controller works on.
        alarmVolumeSliderPreference.controllerFactory = new SliderItemAdapter.ControllerFactory.Volume(coroutineScope, application, AudioManager.STREAM_ALARM);
        // Keeps the field stores above ordered before any later store that publishes the returned
        // object to another thread.
        VarHandle.storeStoreFence();
        return alarmVolumeSliderPreference;
    }

    /**
     * Used only to create the static Companion; the int argument is ignored.
     */
    public AlarmVolumeSliderPreference$Companion(int i) {
        this();
    }
}
