/*
 * Holds a notification slider's controller factory, initial state, key and restriction config, and
 * returns them through the SliderPreference getters. Nothing in this class assigns the public
 * fields, so each getter returns null until NotificationVolumeSliderPreference$Companion.create or
 * another caller sets it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderPreference;

public final class NotificationVolumeSliderPreference extends SliderPreference {
    /**
     * Single shared factory, constructed with a 0 argument that the constructor ignores.
     */
    public static final NotificationVolumeSliderPreference$Companion Companion = new NotificationVolumeSliderPreference$Companion(0);
    public SliderItemAdapter.ControllerFactory.Volume controllerFactory;
    public SliderItemAdapter.SliderUiState initialState;
    public String key;
    public RestrictionConfig restrictionConfig;

    @Override
    public final SliderItemAdapter.ControllerFactory getControllerFactory() {
        return this.controllerFactory;
    }

    @Override
    public final SliderItemAdapter.SliderUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final RestrictionConfig getRestrictionConfig() {
        return this.restrictionConfig;
    }
}
