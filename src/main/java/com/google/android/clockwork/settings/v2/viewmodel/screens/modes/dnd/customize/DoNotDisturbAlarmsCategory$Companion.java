/*
 * Factory for the Do Not Disturb alarms category. It builds the sound and vibration switches from
 * their own companions using the same context, then wraps both in a DoNotDisturbAlarmsCategory.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.ItemPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceFactory;

public final class DoNotDisturbAlarmsCategory$Companion implements PreferenceFactory {
    private DoNotDisturbAlarmsCategory$Companion() {
    }

    @Override
    public final ItemPreference create(PreferenceContext context) {
        context.getClass();
        AlarmsSoundPreference.Companion.getClass();
        // The casts assume each companion returns its own preference type; any other type throws
        // ClassCastException here.
        AlarmsSoundPreference soundPreference = (AlarmsSoundPreference) AlarmsSoundPreference.Companion.create(context);

        AlarmsVibrationPreference.Companion.getClass();
        AlarmsVibrationPreference vibrationPreference = (AlarmsVibrationPreference) AlarmsVibrationPreference.Companion.create(context);

        return new DoNotDisturbAlarmsCategory(context, soundPreference, vibrationPreference);
    }

    public /* synthetic */ DoNotDisturbAlarmsCategory$Companion(int unused) {
        this();
    }
}
