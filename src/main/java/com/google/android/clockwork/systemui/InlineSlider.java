package com.google.android.clockwork.systemui;

public interface InlineSlider {
    void setEnabled(boolean enabled);

    void setMaxValue(int maxValue);

    void setMinValue(int minValue);

    /**
     * The listener type is InlineSliderVolumizer, not InlineSlider$Listener.
     */
    void setOnSliderChangeListener(InlineSliderVolumizer listener);

    void setShowMinimumIncrement(boolean showMinimumIncrement);

    void setValue(int value);
}
