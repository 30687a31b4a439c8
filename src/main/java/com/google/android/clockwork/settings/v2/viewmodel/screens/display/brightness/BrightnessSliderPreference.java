/*
 * Brightness slider preference whose key and controller factory are set by the companion's create.
 * Its initial UI state is a fixed value built at construction, and the three getters return these
 * fields unchanged.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.display.brightness;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderPreference;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderUiStateButtonType;

public final class BrightnessSliderPreference extends SliderPreference {
    public static final BrightnessSliderPreference$Companion Companion = new BrightnessSliderPreference$Companion(0);
    /**
     * Stays null until the companion assigns it; getControllerFactory returns it as the base
     * ControllerFactory type.
     */
    public SliderItemAdapter.ControllerFactory.Brightness controllerFactory;
    public String key;
    /** The controller fills in the label and values once it starts. */
    public SliderItemAdapter.SliderUiState initialState = new SliderItemAdapter.SliderUiState(true, true, null, true, null, 0, 0, null, 0, false, null, null, null, SliderUiStateButtonType.ICON);

    @Override
    public final SliderItemAdapter.SliderUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final SliderItemAdapter.ControllerFactory getControllerFactory() {
        return this.controllerFactory;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    public BrightnessSliderPreference() {
    }
}
