/*
 * Refreshes the mute-ringer switch whenever a ringer-mode broadcast arrives.
 */
package com.google.android.clockwork.settings.sound;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

final class SoundSettingsFragment$SoundSettingsBroadcastReceiver extends BroadcastReceiver {
    public final SoundSettingsFragment fragment;

    public SoundSettingsFragment$SoundSettingsBroadcastReceiver(SoundSettingsFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // 2 is RINGER_MODE_NORMAL, so vibrate or silent leaves the switch checked, the same rule
        // the fragment uses at setup.
        this.fragment.mPrefMuteRinger.setChecked(this.fragment.mAudioManager.getRingerModeInternal() != 2);
    }
}
