/*
 * Exposes the Settings.Secure entry named by the name field as a boolean stored as 1 or 0, with
 * the false default set by the parent constructor; getUri returns the uri field as it stands.
 */
package com.google.android.wearable.pixel.settings.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.provider.Settings;

/**
 * Implementation of Boolean for the {@link Settings.Secure} table.
 */
public final class SecureBooleanSetting extends SettingsBooleanSetting {
    public String name;
    public Uri uri;

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void put(Object value) {
        Settings.Secure.putInt(this.contentResolver, this.name, ((Boolean) value).booleanValue() ? 1 : 0);
    }

    public SecureBooleanSetting(ContentResolver cr) {
        super(cr);
    }

    @Override
    public final Object rawValue() {
        // A missing entry falls back to -1, so it and any value other than 0 or 1 read as null.
        int val = Settings.Secure.getInt(this.contentResolver, this.name, -1);
        if (val != 0) {
            if (val != 1) {
                return null;
            }
            return true;
        }
        return false;
    }
}
