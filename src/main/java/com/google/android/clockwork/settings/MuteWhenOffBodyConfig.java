package com.google.android.clockwork.settings;

/** Reads and writes whether the watch mutes itself while it is not worn. */
public interface MuteWhenOffBodyConfig {
    boolean isMuteWhenOffBodyEnabled();

    /** Returns whether the new value was stored. */
    boolean setMuteWhenOffBodyEnabled(boolean isEnabled);
}
