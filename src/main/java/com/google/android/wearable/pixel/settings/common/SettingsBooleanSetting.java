/*
 * Shared parent for boolean settings kept in an Android settings table, fixing the resolver and a
 * default of false.
 */
package com.google.android.wearable.pixel.settings.common;

import android.content.ContentResolver;

public abstract class SettingsBooleanSetting extends BaseSetting<Boolean> {

    public SettingsBooleanSetting(ContentResolver contentResolver) {
        super();
        this.contentResolver = contentResolver;
        this.default_ = false;
    }
}
