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
    public final void put(Object obj) {
        put(((Boolean) obj).booleanValue());
    }

    public final void put(boolean z) {
        Uri uri = ProviderClient.BASE_URI;
        ContentResolver contentResolver = this.contentResolver;
        Setting.BooleanSetting setting = this.setting;
        setting.getClass();
        Bundle bundle = new Bundle();
        // Stored as 0 or 1 under "value", the same key and encoding that rawValue reads back.
        bundle.putInt("value", z ? 1 : 0);
        contentResolver.call("com.google.android.wearable.pixel.settings", "put", setting.getName(), bundle);
    }

    public PixelWatchBooleanSetting(ContentResolver cr, Setting.BooleanSetting setting, boolean defaultValue) {
        super();
        // A null setting is rejected up front, because put and rawValue both need its name.
        setting.getClass();
        this.contentResolver = cr;
        this.default_ = defaultValue;
        this.setting = setting;
        this.uri = ProviderClient.getUriFor(setting);
    }

    @Override
    public final Boolean rawValue() {
        Uri uri = ProviderClient.BASE_URI;
        ContentResolver contentResolver = this.contentResolver;
        Setting.BooleanSetting setting = this.setting;
        setting.getClass();
        // The provider is queried by setting name. A null bundle, a missing "value" (read as -1),
        // or anything but 0 or 1 gives null.
        Bundle bundle = contentResolver.call("com.google.android.wearable.pixel.settings", "get", setting.getName(), null);
        Integer num = null;
        if (bundle != null) {
            num = Integer.valueOf(bundle.getInt("value", -1));
        }
        if (num != null) {
            if (num == 0) {
                return false;
            } else if (num == 1) {
                return true;
            }
        }
        return null;
    }
}
