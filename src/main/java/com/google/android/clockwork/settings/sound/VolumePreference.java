/*
 * Binds a slider to one AudioManager stream. The constructor reads the stream type, sizes the
 * slider to that stream's minimum and maximum, and shows the current volume. A change listener
 * writes slider values back as stream volume. The screen must call onResume and onPause in pairs,
 * since onResume registers the volume-changed receiver and onPause unregisters it.
 */
package com.google.android.clockwork.settings.sound;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.media.AudioManager;
import android.util.AttributeSet;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.common.wearable.wearmaterial.preference.WearInlineSliderPreference;

/**
 * Slider for the volume of one audio stream (XML attribute {@code streamType}, media by default).
 * Steps set the stream's volume; while resumed, volume changes made elsewhere move the slider.
 */
public class VolumePreference extends WearInlineSliderPreference {
    public final int mStream;
    public final AudioManager mAudioManager;
    public final NotificationManager mNotificationManager;

    /**
     * Refreshes the slider only when a volume-changed broadcast names this stream; other streams,
     * or a missing extra read as -1, are ignored.
     */
    public final BroadcastReceiver mVolumeReceiver =
            new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    if (intent.getIntExtra("android.media.EXTRA_VOLUME_STREAM_TYPE", -1)
                            == mStream) {
                        setValueInternal(true, mAudioManager.getStreamVolume(mStream));
                    }
                }
            };

    public VolumePreference(Context context) {
        this(context, null);
    }

    public VolumePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.VolumePreference);
        // Index 0 of the VolumePreference styleable is the stream type; without it the slider
        // controls STREAM_MUSIC.
        mStream = a.getInt(0, AudioManager.STREAM_MUSIC);
        a.recycle();
        mAudioManager = context.getSystemService(AudioManager.class);
        mNotificationManager = context.getSystemService(NotificationManager.class);
        // The bounds depend on mStream, so it is read first; a stream with minimum 0 and maximum
        // 15 gives a 0 to 15 slider.
        setMinValue(mAudioManager.getStreamMinVolume(mStream));
        setMaxValue(mAudioManager.getStreamMaxVolume(mStream));
        setValueInternal(false, mAudioManager.getStreamVolume(mStream));
        setOnPreferenceChangeListener(
                (preference, newValue) -> {
                    // The value arrives as a Float and is rounded to the nearest step, so 7.6 sets
                    // volume 8; flags 0 asks AudioManager to show no volume UI.
                    mAudioManager.setStreamVolume(mStream, Math.round((Float) newValue), 0);
                    return true;
                });
    }

    public void onResume() {
        // Re-reads the volume before listening, because changes made while paused reached no
        // receiver.
        setValueInternal(true, mAudioManager.getStreamVolume(mStream));
        getContext()
                .registerReceiver(
                        mVolumeReceiver, new IntentFilter("android.media.VOLUME_CHANGED_ACTION"),
                        Context.RECEIVER_NOT_EXPORTED);
    }

    public void onPause() {
        getContext().unregisterReceiver(mVolumeReceiver);
    }
}
