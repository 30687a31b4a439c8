package com.google.android.clockwork.settings.sound;

import android.media.AudioManager;
import android.media.audiopolicy.AudioProductStrategy;

import java.util.List;
import java.util.function.Supplier;

/** Supplies the platform's audio product strategies, which map legacy streams to volume groups. */
public final class VolumePreferenceLambda implements Supplier<List<AudioProductStrategy>> {
    @Override
    public List<AudioProductStrategy> get() {
        return AudioManager.getAudioProductStrategies();
    }
}
