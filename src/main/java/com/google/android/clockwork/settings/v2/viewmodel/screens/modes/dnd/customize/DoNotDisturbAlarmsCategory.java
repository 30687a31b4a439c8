/*
 * Alarms category for Do Not Disturb that adds nothing to AlarmsCategory. It passes the context
 * and both switches straight to the superclass constructor.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.dnd.customize;

import com.google.android.clockwork.settings.v2.viewmodel.adapter.item.SwitchButtonPreference;
import com.google.android.clockwork.settings.v2.viewmodel.base.PreferenceContext;
import com.google.android.clockwork.settings.v2.viewmodel.screens.modes.customize.AlarmsCategory;

public final class DoNotDisturbAlarmsCategory extends AlarmsCategory {
    /**
     * Factory that builds the two alarm switches before calling this constructor.
     */
    public static final DoNotDisturbAlarmsCategory$Companion Companion = new DoNotDisturbAlarmsCategory$Companion(0);

    public DoNotDisturbAlarmsCategory(
            PreferenceContext context,
            SwitchButtonPreference alarmsSoundPreference,
            SwitchButtonPreference alarmsVibrationPreference
    ) {
        super(context, alarmsSoundPreference, alarmsVibrationPreference);
    }
}
