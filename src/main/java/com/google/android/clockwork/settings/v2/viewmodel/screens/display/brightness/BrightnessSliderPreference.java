package com.google.android.clockwork.settings.v2.viewmodel.screens.display.brightness;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter$ControllerFactory;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter$ControllerFactory$Brightness;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderPreference;

/**
 * Slider row whose controller factory is bound to the screen's coroutine scope and application.
 * The companion fills the fields, and the getters return them as stored.
 */
public final class BrightnessSliderPreference extends SliderPreference {
    public static final BrightnessSliderPreference$Companion Companion = new BrightnessSliderPreference$Companion(0);
    public SliderItemAdapter$ControllerFactory$Brightness controllerFactory;
    public String key;

    @Override
    public final SliderItemAdapter$ControllerFactory getControllerFactory() {
        return this.controllerFactory;
    }

    @Override
    public final String getKey() {
        return this.key;
    }

    public BrightnessSliderPreference() {
    }
}
