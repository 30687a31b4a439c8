/*
 * A slider preference for alarm volume whose getters return the values that Companion.create
 * stores in its public fields. An instance made directly with new returns null from every getter
 * until those fields are assigned.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.sound;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.RestrictionConfig;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SliderPreference;

public final class AlarmVolumeSliderPreference extends SliderPreference {
    /**
     * Factory that returns fully populated instances; it is created once, when the class is
     * initialized.
     */
    public static final AlarmVolumeSliderPreference$Companion Companion = new AlarmVolumeSliderPreference$Companion(0);
    public SliderItemAdapter.ControllerFactory.Volume controllerFactory;
    public SliderItemAdapter.SliderUiState initialState;
    public String key;
    public RestrictionConfig restrictionConfig;

    @Override
    public final String getKey() {
        return this.key;
    }

    @Override
    public final SliderItemAdapter.SliderUiState getInitialState() {
        return this.initialState;
    }

    @Override
    public final RestrictionConfig getRestrictionConfig() {
        return this.restrictionConfig;
    }

    @Override
    public final SliderItemAdapter.ControllerFactory getControllerFactory() {
        // The field holds the Volume factory for the alarm stream and is returned through the
        // general ControllerFactory type.
        return this.controllerFactory;
    }
}
