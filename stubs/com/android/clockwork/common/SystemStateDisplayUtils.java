// Stand-in for the watch platform's com.android.clockwork.common.SystemStateDisplayUtils (not in
// android-all): the system-state overlay entries, each a name and the secure-settings key that
// turns it on.
package com.android.clockwork.common;

public final class SystemStateDisplayUtils {
    private SystemStateDisplayUtils() {}

    public static final class SystemStateSetting {
        public final String mName;
        public final String mSecureSettingsKey;

        public SystemStateSetting(String name, String secureSettingsKey) {
            mName = name;
            mSecureSettingsKey = secureSettingsKey;
        }
    }
}
