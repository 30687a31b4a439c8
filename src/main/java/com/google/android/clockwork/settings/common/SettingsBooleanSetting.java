/*
 * Abstract BaseSetting whose class initialization builds one companion instance and discards it.
 */
package com.google.android.clockwork.settings.common;

public abstract class SettingsBooleanSetting extends BaseSetting {
    static {
        new SettingsBooleanSetting$Companion(0);
    }
}
