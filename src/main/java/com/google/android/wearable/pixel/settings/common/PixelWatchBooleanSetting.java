/*
 * Represents one Setting.BooleanSetting held by the provider with authority
 * com.google.android.wearable.pixel.settings, reached through ContentResolver.call rather than
 * queries. Both directions carry an int under the bundle key "value": put sends 1 or 0 with the
 * setting's name as the argument, and rawValue asks for the same name and maps the reply back. The
 * URI comes from ProviderClient so observers can watch the setting, and the constructor's default
 * is stored in default_.
 */
package com.google.android.wearable.pixel.settings.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.wearable.pixel.settings.Setting;
import com.google.android.wearable.pixel.settings.provider.ProviderClient;

/**
 * BooleanSetting backed by the Pixel Watch settings provider.
 */
public final class PixelWatchBooleanSetting extends BaseSetting<Boolean> {
    public final Setting.BooleanSetting setting;
    public final Uri uri;

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void put(Object value) {
        put(((Boolean) value).booleanValue());
    }

    public final void put(boolean value) {
        Setting.BooleanSetting setting = this.setting;
        setting.getClass();
        Bundle bundle = new Bundle();
        bundle.putInt("value", value ? 1 : 0);
        this.contentResolver.call("com.google.android.wearable.pixel.settings", "put", setting.getName(), bundle);
    }

    public PixelWatchBooleanSetting(ContentResolver cr, Setting.BooleanSetting setting, boolean defaultValue) {
        super();
        // A null setting throws NullPointerException before any field is assigned.
        setting.getClass();
        this.contentResolver = cr;
        this.default_ = defaultValue;
        this.setting = setting;
        this.uri = ProviderClient.getUriFor(setting);
    }

    @Override
    public final Boolean rawValue() {
        Setting.BooleanSetting setting = this.setting;
        setting.getClass();
        Bundle bundle = this.contentResolver.call("com.google.android.wearable.pixel.settings", "get", setting.getName(), null);
        Integer value = null;
        if (bundle != null) {
            // A reply without the key gives the -1 fallback, so a missing bundle, a missing value
            // and any int other than 0 or 1 all end in null below.
            value = Integer.valueOf(bundle.getInt("value", -1));
        }
        if (value != null) {
            if (value == 0) {
                return false;
            } else if (value == 1) {
                return true;
            }
        }
        return null;
    }
}
