package com.google.android.clockwork.systemui;

public interface InlineSlider {
    /**
     * Class for listening to changes to the state of the slider.
     */
    interface Listener {
        /**
         * Reported separately from onValueChanged, which carries the new value.
         */
        void onMaxValueRepeated();

        void onValueChanged(int value);
    }

    void setEnabled(boolean enabled);

    void setMaxValue(int maxValue);

    void setMinValue(int minValue);

    /**
     * The listener type is InlineSliderVolumizer, not InlineSlider.Listener.
     */
    void setOnSliderChangeListener(InlineSliderVolumizer listener);

    void setShowMinimumIncrement(boolean showMinimumIncrement);

    void setValue(int value);
}
