/*
 * Reads and writes one integer setting by key through its SettingsScope. Reads fall back to the
 * default when the entry is missing or does not parse as an int.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.ContentResolver;

/** [IntSetting] that exposes a [ContentResolver]-based property. */
public final class IntSetting extends BaseSetting {
    public SettingsScope scope;

    @Override
    public final Integer getValue() {
        var scope = this.scope;
        var contentResolver = this.contentResolver;
        // default_ is cast to Number and narrowed with intValue; int_ in ScopeFactory always boxes
        // an int here.
        var default_ = ((Number) this.default_).intValue();
        return scope.getInt(contentResolver, key, default_);
    }

    public final void setValue(int value) {
        // Writes go to the same scope and key, so a later getValue reads this value back.
        scope.putInt(contentResolver, key, value);
    }

    public IntSetting(ContentResolver resolver, SettingsScope scope, String key, Object defaultValue) {
        super(resolver, scope, key, defaultValue);
    }
}
