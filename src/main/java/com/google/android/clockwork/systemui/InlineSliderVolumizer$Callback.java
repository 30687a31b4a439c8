package com.google.android.clockwork.systemui;

/**
 * Notified when the slider value changes and just before a volume sample plays.
 */
public interface InlineSliderVolumizer$Callback {
    void onProgressChanged();

    void onSampleStarting(InlineSliderVolumizer InlineSliderVolumizer);
}
