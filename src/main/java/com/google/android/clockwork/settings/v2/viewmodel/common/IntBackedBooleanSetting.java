/*
 * Presents an integer setting as a boolean. Reads compare the stored int to 1 and writes store 1
 * or 0, both through the SettingsScope and key.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;

/**
 * Exposes a [ContentResolver]-based property. This takes booleans as boolean, but stores integers.
 */
public final class IntBackedBooleanSetting extends BaseSetting {
    public SettingsScope scope;
    /**
     * Fallback int used on reads; intBackedBoolean sets it to 1 for a true default and 0 for
     * false.
     */
    public int intDefault;

    @Override
    public final Boolean getValue() {
        var scope = this.scope;
        var contentResolver = this.contentResolver;
        var intDefault = this.intDefault;
        // Only exactly 1 reads as true, so a stored 2 or -1 reads as false.
        return scope.getInt(contentResolver, key, intDefault) == 1;
    }

    public final void setValue(boolean value) {
        var scope = this.scope;
        var contentResolver = this.contentResolver;
        var key = this.key;
        // Writes always store the canonical 1 or 0, so a value written here reads back unchanged.
        var intValue = value ? 1 : 0;
        scope.putInt(contentResolver, key, intValue);
    }

    public IntBackedBooleanSetting(ContentResolver resolver, SettingsScope scope, String key, Object defaultValue) {
        super(resolver, scope, key, defaultValue);
    }
}
