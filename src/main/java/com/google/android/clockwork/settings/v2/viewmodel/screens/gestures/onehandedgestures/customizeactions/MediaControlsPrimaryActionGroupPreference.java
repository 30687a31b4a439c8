/*
 * Defines the media-controls option group as a fixed two-entry list of choices passed to the
 * CustomActionGroupPreference base constructor, along with the global integer setting that holds
 * the selection. ENTRIES is created once, during class initialization, and every instance of the
 * group reuses that one list.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

import android.content.ContentResolver;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepoKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class MediaControlsPrimaryActionGroupPreference extends CustomActionGroupPreference {
    public static final List ENTRIES;

    static {
        // A companion instance is built and dropped before ENTRIES is assigned.
        new MediaControlsPrimaryActionGroupPreference$Companion(0);
        // Order is play/pause then skip, with third arguments 0 and 1; both entries pass null as
        // the fourth argument.
        ENTRIES = CollectionsKt.listOf(new CustomActionEntry[]{new CustomActionEntry(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_MEDIA_CONTROLS_PRIMARY_ACTION_PLAY_PAUSE, R.string.pref_oneHandedGestures_customize_mediaControlsPrimaryAction_playPause, 0, null), new CustomActionEntry(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_MEDIA_CONTROLS_PRIMARY_ACTION_SKIP, R.string.pref_oneHandedGestures_customize_mediaControlsPrimaryAction_skip, 1, null)});
    }

    public MediaControlsPrimaryActionGroupPreference() {
        // One string resource is used for both the second and third arguments.
        super(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_MEDIA_CONTROLS_PRIMARY_ACTION, R.string.pref_oneHandedGestures_customize_mediaControls, R.string.pref_oneHandedGestures_customize_mediaControls, ENTRIES);
    }

    @Override
    public final IntSetting getSetting(ContentResolver contentResolver) {
        // Each call reads this global key from a settings view made from the given resolver,
        // passing 0 with the key.
        return SettingsRepoKt.getSettings(contentResolver).global.int_(0, "gesture_customize_media_controls_primary_action");
    }
}
