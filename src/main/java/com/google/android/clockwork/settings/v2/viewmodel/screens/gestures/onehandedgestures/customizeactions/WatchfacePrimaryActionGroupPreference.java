/*
 * Defines the watch-face option group as a fixed three-entry choice list passed to the
 * CustomActionGroupPreference base constructor, backed by a global integer setting that stores the
 * selection. Unlike the other groups here, its list mixes two CustomActionEntry items with an
 * EnternalDeviceCustomActionEntry. The list is built once at class initialization and shared by
 * all instances.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.gestures.onehandedgestures.customizeactions;

import android.content.ContentResolver;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.base.RadioButtonFactory;
import com.google.android.clockwork.settings.v2.viewmodel.common.IntSetting;
import com.google.android.clockwork.settings.v2.viewmodel.common.SettingsRepoKt;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class WatchfacePrimaryActionGroupPreference extends CustomActionGroupPreference {
    public static final List ENTRIES;

    static {
        // A companion instance is created and thrown away before the list is built.
        new WatchfacePrimaryActionGroupPreference$Companion(0);
        // The array is typed RadioButtonFactory so the EnternalDeviceCustomActionEntry can sit
        // beside the two CustomActionEntry items. The first entry alone passes an Integer resource
        // id as its fourth argument; the second passes null. The third arguments are 0 and 1.
        ENTRIES = CollectionsKt.listOf(new RadioButtonFactory[]{new CustomActionEntry(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_WATCHFACE_PRIMARY_ACTION_OPEN_ONGOING, R.string.pref_oneHandedGestures_customize_watchfacePrimaryAction_openOngoing, 0, Integer.valueOf(R.string.pref_oneHandedGestures_customize_watchfacePrimaryAction_openOngoingCaption)), new CustomActionEntry(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_WATCHFACE_PRIMARY_ACTION_ALWAYS_SCROLL, R.string.pref_oneHandedGestures_customize_watchfacePrimaryAction_alwaysScroll, 1, null), new EnternalDeviceCustomActionEntry()});
    }

    public WatchfacePrimaryActionGroupPreference() {
        // The same string resource is passed as both the second and third arguments.
        super(PrefKeys.ONE_HANDED_GESTURES_CUSTOMIZE_WATCHFACE_PRIMARY_ACTION, R.string.pref_oneHandedGestures_customize_watchface, R.string.pref_oneHandedGestures_customize_watchface, ENTRIES);
    }

    @Override
    public final IntSetting getSetting(ContentResolver contentResolver) {
        // Each call makes a new settings view from the given resolver and reads this global key,
        // with 0 passed alongside it.
        return SettingsRepoKt.getSettings(contentResolver).global.int_(0, "gesture_customize_watchface_primary_action");
    }
}
