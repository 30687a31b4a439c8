package com.google.android.clockwork.settings;

/** Whether smart replies come to the watch. */
public interface SmartReplyConfig {
    boolean isSmartReplyEnabled();

    void setSmartReplyEnabled(boolean isEnabled);
}
