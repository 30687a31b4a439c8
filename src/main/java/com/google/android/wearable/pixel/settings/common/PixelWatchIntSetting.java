/*
 * Represents a single integer entry in the same call-based settings provider, addressed by the
 * fixed name "1006" in both the get and put calls and as the last path segment of its observable
 * URI. Writes send the int under "value"; reads return it only when the reply bundle holds that
 * key.
 */
package com.google.android.wearable.pixel.settings.common;

import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.wearable.pixel.settings.provider.ProviderClient;

import kotlin.text.CharsKt;

/**
 * Integer setting backed by the Pixel Watch settings provider.
 */
public final class PixelWatchIntSetting extends BaseSetting<Integer> {
    public final Uri uri;

    @Override
    public final Uri getUri() {
        return this.uri;
    }

    @Override
    public final void put(Object value) {
        // Non-integral numbers are truncated, so a Double of 2.7 is sent as 2.
        put(((Number) value).intValue());
    }

    public final void put(int value) {
        Bundle bundle = new Bundle();
        bundle.putInt("value", value);
        CharsKt.checkRadix(16);
        this.contentResolver.call("com.google.android.wearable.pixel.settings", "put", String.valueOf(1006), bundle);
    }

    public PixelWatchIntSetting(ContentResolver cr, int defaultValue) {
        super();
        this.contentResolver = cr;
        this.default_ = defaultValue;
        CharsKt.checkRadix(16);
        this.uri = ProviderClient.BASE_URI.buildUpon().appendPath("1006").build();
    }

    @Override
    public final Integer rawValue() {
        CharsKt.checkRadix(16);
        Bundle bundle = this.contentResolver.call("com.google.android.wearable.pixel.settings", "get", String.valueOf(1006), null);
        // Checking containsKey keeps a stored 0 apart from an absent value, since getInt alone
        // would return 0 for both.
        if (bundle != null && bundle.containsKey("value")) {
            return Integer.valueOf(bundle.getInt("value"));
        }
        return null;
    }
}
