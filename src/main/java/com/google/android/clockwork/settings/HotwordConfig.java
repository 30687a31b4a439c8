package com.google.android.clockwork.settings;

/** Whether the watch listens for the hotword. */
public interface HotwordConfig {
    boolean isHotwordDetectionEnabled();

    void setHotwordDetectionEnabled(boolean isEnabled);
}
