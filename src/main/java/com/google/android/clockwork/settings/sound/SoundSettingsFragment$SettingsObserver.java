/*
 * Keeps the mute-alarms switch in step with changes to its global setting, with callbacks
 * delivered on the main thread.
 */
package com.google.android.clockwork.settings.sound;

import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

final class SoundSettingsFragment$SettingsObserver extends ContentObserver {
    public final SoundSettingsFragment fragment;

    public SoundSettingsFragment$SettingsObserver(SoundSettingsFragment fragment) {
        // Callbacks run on the main looper, so setChecked touches the UI on its own thread.
        super(new Handler(Looper.getMainLooper()));
        this.fragment = fragment;
    }

    @Override // android.database.ContentObserver
    public final void onChange(boolean selfChange) {
        super.onChange(selfChange);
        // Changes this observer made itself are skipped; a missing value reads as 0, which means
        // unchecked.
        if (!selfChange) {
            boolean z = Settings.Global.getInt(this.fragment.getContext().getContentResolver(), "mute_alarm_stream_with_ringer_mode_user_preference", 0) != 0;
            this.fragment.mPrefMuteAlarmsWithRinger.setChecked(z);
        }
    }
}
