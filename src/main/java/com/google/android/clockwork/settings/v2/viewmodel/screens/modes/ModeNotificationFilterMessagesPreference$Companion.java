/*
 * Builds the messages notification-filter button for a mode screen. create reads the mode id from
 * the screen arguments and maps it to one of three per-mode preference keys. It then returns a
 * ModeNotificationFilterMessagesPreference whose click navigates to the messages filter route for
 * that same mode id. Any other mode id is logged as a warning and create returns null, so callers
 * must handle a missing item.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes;

import android.util.Log;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.v2.ui.navigation.ClockworkNavArgsKt;
import com.google.android.clockwork.settings.v2.ui.navigation.Navigator;
import com.google.android.clockwork.settings.v2.viewmodel.PrefKeys;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.StringResourceProvider;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonClickBehavior;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ButtonItemAdapter;
import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;


/**
 * Holds no fields, so one shared instance can serve every screen that needs this button.
 */
public final class ModeNotificationFilterMessagesPreference$Companion
implements PreferenceFactory {
    private ModeNotificationFilterMessagesPreference$Companion() {
    }

    @Override
    public final ItemPreference create(PreferenceContext preferenceContext) {
        String modeId = ClockworkNavArgsKt.modeIdOrThrow(preferenceContext.screenArguments);
        // Each supported mode has its own preference key; other mode ids are reported and skipped.
        String prefKey;
        // This is a string switch: hashCode picks a case and equals confirms it, because a
        // different string can share the same hash, and a mismatch ends in the same warning and
        // null return as the default. For example, "MANUAL_RULE" lands on case 1871960021, passes
        // equals, and selects the DND messages key.
        switch (modeId.hashCode()) {
            case 871792727: {
                if (!modeId.equals("bedtime_mode_zen_rule_id")) {
                    Log.w("ModeNotificationFilter", "Unsupported or invalid modeId: " + modeId);
                    return null;
                }
                prefKey = PrefKeys.MODE_BEDTIME_NOTIFICATION_FILTERS_MESSAGES.key;
                break;
            }
            case 1871960021: {
                if (!modeId.equals("MANUAL_RULE")) {
                    Log.w("ModeNotificationFilter", "Unsupported or invalid modeId: " + modeId);
                    return null;
                }
                prefKey = PrefKeys.MODE_DND_NOTIFICATION_FILTERS_MESSAGES.key;
                break;
            }
            case -472089228: {
                if (!modeId.equals("theater_mode_zen_rule_id")) {
                    Log.w("ModeNotificationFilter", "Unsupported or invalid modeId: " + modeId);
                    return null;
                }
                prefKey = PrefKeys.MODE_THEATER_NOTIFICATION_FILTERS_MESSAGES.key;
                break;
            }
            default: {
                Log.w("ModeNotificationFilter", "Unsupported or invalid modeId: " + modeId);
                return null;
            }
        }
        Navigator navigator = preferenceContext.navigator;
        ModeNotificationFilterMessagesPreference preference = new ModeNotificationFilterMessagesPreference();
        preference.key = prefKey;
        // Same flag layout as the theater button in this package but with no icon: the fifth
        // argument is null where TheaterModePreference passes its drawable, and the title resource
        // gets an empty argument list.
        preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_modeNotificationFilters_messages, ArraysKt.toList(new Object[0])), null, null);
        // The map supplies modeId under the same name as the route's {modeId} placeholder,
        // carrying forward the id that chose prefKey.
        preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_NOTIFICATION_FILTERS_MESSAGES/{modeId}", MapsKt.mapOf(new Pair("modeId", modeId)));
        return preference;
    }

    /**
     * Lets the outer class create its static instance; the int is ignored and the call only
     * forwards to the private constructor.
     */
    public /* synthetic */ ModeNotificationFilterMessagesPreference$Companion(int marker) {
        this();
    }
}
