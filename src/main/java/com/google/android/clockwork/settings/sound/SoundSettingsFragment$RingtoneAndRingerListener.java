/*
 * Does two jobs for the fragment. It takes the ringtone picker's result and saves the picked sound
 * through the fragment's ringtone preference, and it maps the mute-ringer switch to a ringer mode.
 */
package com.google.android.clockwork.settings.sound;

import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.preference.Preference;

public final class SoundSettingsFragment$RingtoneAndRingerListener implements Preference.OnPreferenceChangeListener, ActivityResultCallback {
    public SoundSettingsFragment fragment;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ActivityResult result = (ActivityResult) obj;
        RingtonePreference ringtonePreference = this.fragment.mRingtonePreference;
        if (ringtonePreference != null) {
            int resultCode = result.getResultCode();
            Intent data = result.getData();
            // A result with no intent leaves the ringtone unchanged.
            if (data != null) {
                Uri pickedUri = (Uri) data.getParcelableExtra("android.intent.extra.ringtone.PICKED_URI");
                // A null picked URI is offered to the change listener as an empty string, but it
                // is still saved as null if the listener accepts it.
                if (ringtonePreference.callChangeListener(pickedUri != null ? pickedUri.toString() : "")) {
                    ringtonePreference.onSaveRingtone(pickedUri);
                }
            }
        }
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // On maps to vibrate and off to normal, so muting never selects silent.
        int ringerMode = ((Boolean) newValue).booleanValue()
                ? AudioManager.RINGER_MODE_VIBRATE : AudioManager.RINGER_MODE_NORMAL;
        // Returning true keeps the switch state; the fragment's ringer broadcast receiver later
        // re-reads the mode and syncs the switch from it.
        this.fragment.mAudioManager.setRingerModeInternal(ringerMode);
        return true;
    }
}
