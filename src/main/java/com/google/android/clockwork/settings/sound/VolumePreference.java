package com.google.android.clockwork.settings.sound;

import android.app.NotificationManager;
import android.content.Context;
import android.util.AttributeSet;

import androidx.preference.Preference;

/**
 * Minimal form written for RestrictedWearPreferenceHelper (owner: the sound area): the volume row
 * of one audio stream. The owner's version replaces it.
 */
public class VolumePreference extends Preference {
    /** The AudioManager stream this row sets. */
    public int mStream;
    public final NotificationManager mNotificationManager;

    public VolumePreference(Context context, AttributeSet attrs) {
        super(context, attrs);
        mNotificationManager = context.getSystemService(NotificationManager.class);
    }
}
