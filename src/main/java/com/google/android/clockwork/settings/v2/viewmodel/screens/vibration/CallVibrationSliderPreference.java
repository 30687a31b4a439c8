/*
 * Slider preference for call vibration. Its key, initial state and Vibration controller factory
 * sit in public fields that CallVibrationSliderPreference$Companion.create fills, and each getter
 * returns its field as stored.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderPreference;

public final class CallVibrationSliderPreference extends SliderPreference {
    /**
     * Shared factory instance, created at class initialization; its create method fills the three
     * fields below.
     */
    public static final CallVibrationSliderPreference$Companion Companion = new CallVibrationSliderPreference$Companion(0);
    public SliderItemAdapter.ControllerFactory.Vibration controllerFactory;
    public SliderItemAdapter.SliderUiState initialState;
    public String key;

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
}
