/*
 * Exposes one named Settings.Global entry as an integer with a default of 0; put accepts any
 * Number and narrows it to int, and reads return null when the entry is absent.
 */
package com.google.android.wearable.pixel.settings.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/**
 * Integer setting backed by {@link Settings.Global}.
 */
public final class GlobalIntegerSetting extends BaseSetting<Integer> {
    public final String name;
    public final Uri uri;

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void put(Object value) {
        // intValue truncates non-integral numbers, so a Double of 3.9 is stored as 3.
        Settings.Global.putInt(this.contentResolver, this.name, ((Number) value).intValue());
    }

    public GlobalIntegerSetting(ContentResolver contentResolver, String name) {
        super();
        this.contentResolver = contentResolver;
        this.default_ = 0;
        this.name = name;
        this.uri = Settings.Global.getUriFor(name);
    }

    @Override
    public final Object rawValue() {
        // The getInt overload without a default throws SettingNotFoundException when the entry is
        // missing or not an integer, and that case becomes null instead of a number.
        try {
            return Integer.valueOf(Settings.Global.getInt(this.contentResolver, this.name));
        } catch (Settings.SettingNotFoundException e) {
            return null;
        }
    }
}
