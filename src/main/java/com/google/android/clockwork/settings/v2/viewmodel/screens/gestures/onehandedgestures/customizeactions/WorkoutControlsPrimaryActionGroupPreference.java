/*
 * Defines the workout-controls option group as a fixed two-entry choice list passed to the
 * CustomActionGroupPreference base constructor, plus the global integer setting that stores the
 * selection. ENTRIES is built once when the class initializes, and every instance shares that same
 * list.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

import android.content.ContentResolver;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepoKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WorkoutControlsPrimaryActionGroupPreference extends CustomActionGroupPreference {
    public static final List ENTRIES;

    static {
        // A companion instance is built and discarded before ENTRIES is assigned.
        new WorkoutControlsPrimaryActionGroupPreference$Companion(0);
        // Order is the workout-specific entry then the play/pause-all entry, with third arguments
        // 0 and 1. Only the first entry passes an Integer resource id as its fourth argument; the
        // second passes null.
        ENTRIES = CollectionsKt.listOf(new CustomActionEntry[]{new CustomActionEntry(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_WORKOUT_CONTROLS_PRIMARY_ACTION_WORKOUT_SPECIFIC, R.string.pref_oneHandedGestures_customize_workoutControlsPrimaryAction_workoutSpecific, 0, Integer.valueOf(R.string.pref_oneHandedGestures_customize_workoutControlsPrimaryAction_workoutSpecificCaption)), new CustomActionEntry(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_WORKOUT_CONTROLS_PRIMARY_ACTION_PLAY_PAUSE_ALL_WORKOUTS, R.string.pref_oneHandedGestures_customize_workoutControlsPrimaryAction_playPauseAllWorkouts, 1, null)});
    }

    public WorkoutControlsPrimaryActionGroupPreference() {
        // The same string resource is supplied for both the second and third arguments.
        super(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_WORKOUT_CONTROLS_PRIMARY_ACTION, R.string.pref_oneHandedGestures_customize_workoutControls, R.string.pref_oneHandedGestures_customize_workoutControls, ENTRIES);
    }

    @Override
    public final IntSetting getSetting(ContentResolver contentResolver) {
        // Each call builds a settings view from the given resolver and reads this global key,
        // passing 0 with it.
        return SettingsRepoKt.getSettings(contentResolver).global.int_(0, "gesture_customize_workout_controls_primary_action");
    }
}
