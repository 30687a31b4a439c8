/*
 * Plays a volume preview through a platform Ringtone whose URI is fixed at construction from the
 * audio stream number. The Ringtone is created lazily by load() or the first play(), and stop()
 * stops and discards it. The next play() then builds a fresh one, and isSamplePlaying() reports
 * false until then.
 */
package com.google.android.clockwork.systemui;

import android.content.Context;
import android.media.AudioAttributes;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.provider.Settings;

import com.google.android.apps.wearable.settings.R;

public class RingtoneSamplePlayer implements VolumeSamplePlayer {
    public final AudioAttributes mAudioAttributes;
    public final Context mContext;
    public final Uri mDefaultVolumeSampleUri;
    public final RingtoneFactory mRingtoneFactory;
    public Ringtone mRingtone;

    public RingtoneSamplePlayer(Context context, int audioStream, AudioAttributes audioAttributes,
            RingtoneFactory ringtoneFactory) {
        mContext = context;
        mAudioAttributes = audioAttributes;
        mRingtoneFactory = ringtoneFactory;

        if (audioStream == 3) {
            mDefaultVolumeSampleUri = new Uri.Builder().scheme("android.resource").authority(
                            context.getPackageName())
                    .path(Integer.toString(R.raw.media_volume)).build();
        } else if (audioStream == 2) {
            mDefaultVolumeSampleUri = Settings.System.DEFAULT_RINGTONE_URI;
        } else if (audioStream == 5) {
            mDefaultVolumeSampleUri = Settings.System.DEFAULT_NOTIFICATION_URI;
        } else {
            mDefaultVolumeSampleUri = Settings.System.DEFAULT_ALARM_ALERT_URI;
        }
    }

    @Override // com.google.android.clockwork.systemui.VolumeSamplePlayer
    public final boolean isSamplePlaying() {
        return mRingtone != null && mRingtone.isPlaying();
    }

    @Override // com.google.android.clockwork.systemui.VolumeSamplePlayer
    public final void load() {
        // Uses the stored audio attributes and replaces any Ringtone already held, without
        // stopping it.
        mRingtone = RingtoneManager.getRingtone(mContext, mDefaultVolumeSampleUri, null,
                mAudioAttributes);
    }

    @Override // com.google.android.clockwork.systemui.VolumeSamplePlayer
    public final void play(VolumeSamplePlayer$SoundType type) {
        // The sound type is ignored; every play uses the same URI.
        if (mRingtone == null) {
            load();
        }
        mRingtone.play();
    }

    @Override // com.google.android.clockwork.systemui.VolumeSamplePlayer
    public final void stop() {
        if (mRingtone != null) {
            mRingtone.stop();
            mRingtone = null;
        }
    }
}
