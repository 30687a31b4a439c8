/*
 * Reads one string setting by key through its SettingsScope. It returns the stored text, or the
 * default when the key is missing.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;

/** [StringSetting] that exposes a [ContentResolver]-based property. */
public final class StringSetting extends BaseSetting {
    public SettingsScope scope;

    @Override
    public final Object getValue() {
        var scope = this.scope;
        var contentResolver = this.contentResolver;
        // default_ must be a String or null; any other type throws ClassCastException here.
        var default_ = (String) this.default_;
        return scope.getString(contentResolver, key, default_);
    }

    public StringSetting(ContentResolver resolver, SettingsScope scope, String key, Object defaultValue) {
        super(resolver, scope, key, defaultValue);
    }
}
