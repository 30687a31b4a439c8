package com.google.android.clockwork.settings;

/** Told when the mute-when-off-body setting changes; it reads the new value itself. */
public interface MuteWhenOffBodyConfigListener {
    void onMuteWhenOffBodyConfigUpdated();
}
