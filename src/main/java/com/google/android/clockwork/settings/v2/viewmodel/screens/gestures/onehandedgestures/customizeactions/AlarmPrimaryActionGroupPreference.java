/*
 * Defines the alarm option group as a fixed two-entry list of choices passed to the
 * CustomActionGroupPreference base constructor, together with the global integer setting that
 * stores the selection. ENTRIES is built once, when the class initializes, and every instance
 * shares it.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

import android.content.ContentResolver;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepoKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class AlarmPrimaryActionGroupPreference extends CustomActionGroupPreference {
    public static final List ENTRIES;

    static {
        // A companion instance is created and discarded before the list is built.
        new AlarmPrimaryActionGroupPreference$Companion(0);
        // Order is snooze then dismiss, with the third arguments 0 and 1; neither entry passes a
        // fourth argument.
        ENTRIES = CollectionsKt.listOf(new CustomActionEntry[]{new CustomActionEntry(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_ALARM_PRIMARY_ACTION_SNOOZE, R.string.pref_oneHandedGestures_customize_alarmPrimaryAction_snooze, 0, null), new CustomActionEntry(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_ALARM_PRIMARY_ACTION_DISMISS, R.string.pref_oneHandedGestures_customize_alarmPrimaryAction_dismiss, 1, null)});
    }

    public AlarmPrimaryActionGroupPreference() {
        // The same string resource fills both the second and third arguments.
        super(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_ALARM_PRIMARY_ACTION, R.string.pref_oneHandedGestures_customize_alarm, R.string.pref_oneHandedGestures_customize_alarm, ENTRIES);
    }

    @Override
    public final IntSetting getSetting(ContentResolver contentResolver) {
        // Each call builds a settings view from the given resolver and reads this global key,
        // passing 0 with it.
        return SettingsRepoKt.getSettings(contentResolver).global.int_(0, "gesture_customize_alarm_primary_action");
    }
}
