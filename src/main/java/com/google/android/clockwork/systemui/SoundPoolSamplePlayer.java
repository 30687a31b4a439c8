/*
 * Plays volume previews from a SoundPool holding two samples, a default one and a max-volume one,
 * tracked by sound ID with -1 meaning not loaded. load() fills only missing IDs, play() starts the
 * sample matching the sound type, and stop() stops the stream last started.
 */
package com.google.android.clockwork.systemui;

import android.content.Context;
import android.media.SoundPool;

import com.google.android.apps.wearable.settings.R;

public class SoundPoolSamplePlayer implements VolumeSamplePlayer {
    public int mDefaultSampleSoundId;
    public int mLastPlayedSoundId;
    public int mMaxVolumeSampleSoundId;
    public SoundPool mSoundPool;
    public Context mContext;

    public SoundPool getSoundPool() {
        return mSoundPool;
    }

    @Override // com.google.android.clockwork.systemui.VolumeSamplePlayer
    public final boolean isSamplePlaying() {
        // Always false, whatever the pool is playing.
        return false;
    }

    @Override
    public final void load() {
        // Each sample loads only while its ID is -1, so repeated load() calls do not load it
        // twice.
        if (mDefaultSampleSoundId == -1) {
            mDefaultSampleSoundId = mSoundPool.load(mContext, R.raw.config_volumeSampleDefault, 1);
        }
        if (mMaxVolumeSampleSoundId == -1) {
            mMaxVolumeSampleSoundId = mSoundPool.load(mContext, R.raw.config_volumeSampleMaxVolume, 1);
        }
    }

    @Override // com.google.android.clockwork.systemui.VolumeSamplePlayer
    public final void play(VolumeSamplePlayer$SoundType type) {
        int i;
        switch (type) {
            case MAX_VOLUME:
                i = mMaxVolumeSampleSoundId;
                break;
            case DEFAULT:
            default:
                i = mDefaultSampleSoundId;
                break;
        }
        // A -1 ID is skipped; otherwise it plays at full left and right volume, priority 0, no
        // loop and normal rate.
        if (i != -1) {
            mLastPlayedSoundId = mSoundPool.play(i, 1.0f, 1.0f, 0, 0, 1.0f);
        }
    }

    @Override // com.google.android.clockwork.systemui.VolumeSamplePlayer
    public final void stop() {
        mSoundPool.stop(mLastPlayedSoundId);
    }
}
