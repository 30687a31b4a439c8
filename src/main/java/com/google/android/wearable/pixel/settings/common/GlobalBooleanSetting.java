/*
 * Exposes one named Settings.Global entry as a boolean stored as 1 for true and 0 for false, with
 * its observable URI computed once from the name; reads turn anything other than 0 or 1 back into
 * null.
 */
package com.google.android.wearable.pixel.settings.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/**
 * Implementation of Boolean for the {@link Settings.Global} table.
 */
public final class GlobalBooleanSetting extends SettingsBooleanSetting {
    public final String name;
    public final Uri uri;

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void put(Object value) {
        Settings.Global.putInt(this.contentResolver, this.name, ((Boolean) value).booleanValue() ? 1 : 0);
    }

    public GlobalBooleanSetting(ContentResolver contentResolver, String name) {
        super(contentResolver);
        this.name = name;
        this.uri = Settings.Global.getUriFor(name);
    }

    @Override
    public final Object rawValue() {
        // A missing entry yields the -1 fallback, so it, like any stored value besides 0 and 1
        // such as 2, returns null rather than a boolean.
        int value = Settings.Global.getInt(this.contentResolver, this.name, -1);
        return value != 0 ? value != 1 ? (Object) null : true : false;
    }
}
