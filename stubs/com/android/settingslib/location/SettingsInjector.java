// Stand-in for settingslib's location.SettingsInjector (not served by any registry): the base of
// the app's injector, which chooses the location settings that other apps inject into the location
// screen; this base keeps them all.
package com.android.settingslib.location;

import java.util.List;

public class SettingsInjector {
    public SettingsInjector() {}

    /** Chooses which of {@code settings} (InjectedSetting) to show. */
    public List getSettings(List settings) {
        return settings;
    }
}
