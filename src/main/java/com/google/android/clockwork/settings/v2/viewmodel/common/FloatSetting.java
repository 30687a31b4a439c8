/*
 * Reads a float setting by key through its SettingsScope. It returns the default when the entry is
 * missing or its stored text does not parse as a float.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;

/** [FloatSetting] that exposes a [ContentResolver]-based property. */
public final class FloatSetting extends BaseSetting {
    public SettingsScope scope;

    @Override
    public final Object getValue() {
        var scope = this.scope;
        var contentResolver = this.contentResolver;
        // default_ must be a Number, and any numeric default is narrowed to float: an Integer 5
        // becomes 5.0f. A non-Number throws ClassCastException.
        var default_ = ((Number) this.default_).floatValue();
        return scope.getFloat(contentResolver, key, default_);
    }

    public FloatSetting(ContentResolver resolver, SettingsScope scope, String key, Object defaultValue) {
        super(resolver, scope, key, defaultValue);
    }
}
