/*
 * Creates a RingVolumeSliderPreference from a PreferenceContext. It null-checks the inputs, sets
 * the key, the initial state built from the ring title and description strings, and the
 * restriction list, then binds the volume controller factory to the ring stream.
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

/**
 * Builds a ring volume slider. It matches the media and notification slider factories except for
 * the key, the strings and the last controller argument, the audio stream.
 */
public final class RingVolumeSliderPreference$Companion implements PreferenceFactory {
    private RingVolumeSliderPreference$Companion() {
    }

    /**
     * Called by the static Companion field with 0. The argument has no effect, and the call only
     * delegates to the private constructor.
     */
    public RingVolumeSliderPreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        // These dereferences turn a null context, coroutine scope or application into an immediate
        // NullPointerException before the preference is created.
        context.getClass();
        final CoroutineScope coroutineScope = context.coroutineScope;
        final Application application = context.application;
        coroutineScope.getClass();
        application.getClass();
        final RingVolumeSliderPreference ringVolumeSliderPreference = new RingVolumeSliderPreference();
        ringVolumeSliderPreference.key = PrefKeys.RING_VOLUME_SLIDER.key;
        StringResourceProvider.Companion companion = StringResourceProvider.Companion;
        Object[] formatArgs = new Object[0];
        companion.getClass();
        // Empty argument lists mean the ring title and description strings are used exactly as
        // stored in resources.
        List titleArgs = ArraysKt.toList(formatArgs);
        List descriptionArgs = ArraysKt.toList(new Object[0]);
        ringVolumeSliderPreference.initialState = new SliderItemAdapter.SliderUiState(true, true, null, true, new StringResourceProvider.FromResource(R.string.pref_ringVolume, titleArgs), 0, 0, new StringResourceProvider.FromResource(R.string.pref_ringVolume_description, descriptionArgs), 0, false, null, null, null, SliderUiStateButtonType.ICON);
        // School mode, downtime mode and adjust volume restrictions all apply to this slider.
        ringVolumeSliderPreference.restrictionConfig = new RestrictionConfig(application, CollectionsKt.listOf(Restriction.NO_SCHOOL_MODE, Restriction.NO_DOWNTIME_MODE, Restriction.NO_ADJUST_VOLUME));
        // STREAM_RING makes the controller read and set the ringer volume rather than the media or
        // notification volume.
        ringVolumeSliderPreference.controllerFactory = new SliderItemAdapter.ControllerFactory.Volume(coroutineScope, application, AudioManager.STREAM_RING);
        // Prevents the stores above from moving after later stores, so a reader of the returned
        // reference sees every field already set.
        VarHandle.storeStoreFence();
        return ringVolumeSliderPreference;
    }
}
