/*
 * Builds the alarms-and-sounds notification-filter button for one mode, chosen by the modeId in
 * the current screen arguments. create maps the modeId to a mode-specific preference key. It then
 * fills a new ModeNotificationFilterAlarmsSoundsPreference with that key, a text-only initial
 * state and a navigation to the alarms-and-sounds route carrying the same modeId. For any modeId
 * other than the three ids handled, it logs a warning and returns null instead of an item, so
 * callers must allow for a missing entry.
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

import kotlin.TuplesKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.MapsKt;


public final class ModeNotificationFilterAlarmsSoundsPreference$Companion implements PreferenceFactory {
    private ModeNotificationFilterAlarmsSoundsPreference$Companion() {
    }

    public ModeNotificationFilterAlarmsSoundsPreference$Companion(int i) {
        this();
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        // The modeId chooses both the key and the route argument, so this one factory gives each
        // mode its own separately keyed entry.
        String modeId = ClockworkNavArgsKt.modeIdOrThrow(context.screenArguments);
        String key;
        // Each supported mode has its own preference key; other modes get no item
        switch (modeId.hashCode()) {
            // Each case first matches the id's hash code, then equals confirms the exact string,
            // because a different id with the same hash must not pick up that key. For example,
            // "MANUAL_RULE" reaches the DND key, while an id whose hash matches no case falls to
            // default and yields null.
            case -472089228:
                if (!modeId.equals("theater_mode_zen_rule_id")) {
                    Log.w("ModeNotificationFilter", "Unsupported or invalid modeId: " + modeId);
                    return null;
                }
                key = PrefKeys.MODE_THEATER_NOTIFICATION_FILTERS_ALARMS_SOUNDS.key;
                break;
            case 871792727:
                if (!modeId.equals("bedtime_mode_zen_rule_id")) {
                    Log.w("ModeNotificationFilter", "Unsupported or invalid modeId: " + modeId);
                    return null;
                }
                key = PrefKeys.MODE_BEDTIME_NOTIFICATION_FILTERS_ALARMS_SOUNDS.key;
                break;
            case 1871960021:
                if (!modeId.equals("MANUAL_RULE")) {
                    Log.w("ModeNotificationFilter", "Unsupported or invalid modeId: " + modeId);
                    return null;
                }
                key = PrefKeys.MODE_DND_NOTIFICATION_FILTERS_ALARMS_SOUNDS.key;
                break;
            default:
                Log.w("ModeNotificationFilter", "Unsupported or invalid modeId: " + modeId);
                return null;
        }
        // This point is reached only after one of the three cases has set key.
        Navigator navigator = context.navigator;
        ModeNotificationFilterAlarmsSoundsPreference preference = new ModeNotificationFilterAlarmsSoundsPreference();
        preference.key = key;
        // The icon slot is null, so this button shows only its title, unlike the top-level mode
        // entries.
        preference.initialState = new ButtonItemAdapter.ButtonUiState(true, true, null, true, null, new StringResourceProvider.FromResource(R.string.pref_modeNotificationFilters_alarmsAndSounds, ArraysKt.toList(new Object[0])), null, null);
        // The map fills the {modeId} placeholder, so the target screen receives the same modeId
        // that chose the key here.
        preference.clickBehavior = new ButtonClickBehavior.Navigate(navigator, "MODE_NOTIFICATION_FILTERS_ALARMS_SOUNDS/{modeId}", MapsKt.mapOf(TuplesKt.to("modeId", modeId)));
        return preference;
    }
}
