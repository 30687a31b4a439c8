// Stand-in for settingslib's location.InjectedSetting (not served by any registry): a location
// setting that another app's service injects into the location screen.
package com.android.settingslib.location;

public class InjectedSetting {
    /** The package of the injecting service. */
    public final String packageName;
    /** The class of the injecting service. */
    public final String className;

    public InjectedSetting(String packageName, String className) {
        this.packageName = packageName;
        this.className = className;
    }
}
