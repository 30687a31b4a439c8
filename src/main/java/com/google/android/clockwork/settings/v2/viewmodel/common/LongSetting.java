/*
 * Reads one long setting by key through its SettingsScope. There is no setter, so the value is
 * read-only through this class.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;

/** [LongSetting] that exposes a [ContentResolver]-based property. */
public final class LongSetting extends BaseSetting {
    public SettingsScope scope;

    @Override
    public final Object getValue() {
        var scope = this.scope;
        var contentResolver = this.contentResolver;
        // Any Number default is widened with longValue, so an Integer 500 becomes 500L.
        var default_ = ((Number) this.default_).longValue();
        return scope.getLong(contentResolver, key, default_);
    }

    public LongSetting(ContentResolver resolver, SettingsScope scope, String key, Object defaultValue) {
        super(resolver, scope, key, defaultValue);
    }
}
