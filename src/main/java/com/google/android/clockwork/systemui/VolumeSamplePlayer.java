/*
 * Defines the load, play, stop and playing-check contract that RingtoneSamplePlayer and
 * SoundPoolSamplePlayer implement.
 */
package com.google.android.clockwork.systemui;

public interface VolumeSamplePlayer {
    boolean isSamplePlaying();

    void load();

    void play(VolumeSamplePlayer$SoundType type);

    void stop();
}
