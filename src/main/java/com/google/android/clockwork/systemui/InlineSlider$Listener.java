package com.google.android.clockwork.systemui;

/**
 * Class for listening to changes to the state of the slider.
 */
public interface InlineSlider$Listener {
    /**
     * Reported separately from onValueChanged, which carries the new value.
     */
    void onMaxValueRepeated();

    void onValueChanged(int value);
}
