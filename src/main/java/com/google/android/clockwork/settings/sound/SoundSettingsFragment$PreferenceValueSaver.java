/*
 * Saves a switch preference's boolean into one Settings.Global integer key, chosen by the kind
 * byte given at construction.
 */
package com.google.android.clockwork.settings.sound;

import android.content.Context;
import android.provider.Settings;

import androidx.preference.Preference;

public final class SoundSettingsFragment$PreferenceValueSaver implements Preference.OnPreferenceChangeListener {
    /**
     * Must be set before the listener fires, because every case reads the content resolver from
     * it.
     */
    public Context context;
    public final byte kind;

    public SoundSettingsFragment$PreferenceValueSaver(byte kind) {
        this.kind = kind;
    }

    @Override // androidx.preference.Preference.OnPreferenceChangeListener
    public final boolean onPreferenceChange(Preference preference, Object newValue) {
        // The kind picks the global key: 0 writes the unlock-sound flag, 1 the charging-sounds
        // flag, and any other value the mute-alarms-with-ringer flag. True is stored as 1 and
        // false as 0, and returning true lets the switch keep its new state.
        switch (this.kind) {
            case 0:
                Settings.Global.putInt(this.context.getContentResolver(), "screen_unlock_sound_enabled", ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            case 1:
                Settings.Global.putInt(this.context.getContentResolver(), "wear_charging_sounds_enabled", ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
            default:
                Settings.Global.putInt(this.context.getContentResolver(), "mute_alarm_stream_with_ringer_mode_user_preference", ((Boolean) newValue).booleanValue() ? 1 : 0);
                return true;
        }
    }
}
