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
    public final void put(Object obj) {
        // Any Number is narrowed with intValue before storing.
        put(((Number) obj).intValue());
    }

    public final void put(int p) {
        Uri uri = ProviderClient.BASE_URI;
        ContentResolver contentResolver = this.contentResolver;
        Bundle bundle = new Bundle();
        bundle.putInt("value", p);
        CharsKt.checkRadix(16);
        contentResolver.call("com.google.android.wearable.pixel.settings", "put", String.valueOf(1006), bundle);
    }

    public PixelWatchIntSetting(ContentResolver cr, int defaultValue) {
        super();
        this.contentResolver = cr;
        this.default_ = defaultValue;
        CharsKt.checkRadix(16);
        // This path segment matches the key string passed to get and put, so the URI and the calls
        // refer to the same entry.
        this.uri = ProviderClient.BASE_URI.buildUpon().appendPath("1006").build();
    }

    @Override
    public final Integer rawValue() {
        Uri uri = ProviderClient.BASE_URI;
        ContentResolver contentResolver = this.contentResolver;
        CharsKt.checkRadix(16);
        Bundle bundle = contentResolver.call("com.google.android.wearable.pixel.settings", "get", String.valueOf(1006), null);
        boolean z = false;
        // There is no sentinel value here: only a present "value" key counts, so a stored -1 comes
        // back as -1.
        if (bundle != null && bundle.containsKey("value")) {
            z = true;
        }
        if (z) {
            return Integer.valueOf(bundle.getInt("value"));
        }
        return null;
    }
}
