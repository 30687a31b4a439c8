/*
 * Companion with a private constructor, also reachable through a constructor whose int argument is
 * ignored.
 */
package com.google.android.clockwork.settings.common;

public final class SettingsBooleanSetting$Companion {
    private SettingsBooleanSetting$Companion() {
    }

    public SettingsBooleanSetting$Companion(int i) {
        this();
    }
}
