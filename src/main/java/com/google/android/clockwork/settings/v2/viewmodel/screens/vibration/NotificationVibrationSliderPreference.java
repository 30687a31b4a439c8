/*
 * Holds the key, the initial slider state and the Vibration controller factory that its Companion
 * fills in, and returns them unchanged through the SliderPreference getters.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.vibration;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderPreference;

/** SliderPreference for notification vibration intensity. */
public final class NotificationVibrationSliderPreference extends SliderPreference {

    public static final NotificationVibrationSliderPreference$Companion Companion = new NotificationVibrationSliderPreference$Companion(0);
    /**
     * Declared as the Vibration subtype but returned from getControllerFactory as the general
     * ControllerFactory type. The getters return null until create has assigned these fields.
     */
    public SliderItemAdapter.ControllerFactory.Vibration controllerFactory;
    public SliderItemAdapter.SliderUiState initialState;
    public String key;

    public NotificationVibrationSliderPreference() {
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
    public final SliderItemAdapter.ControllerFactory getControllerFactory() {
        return this.controllerFactory;
    }
}
