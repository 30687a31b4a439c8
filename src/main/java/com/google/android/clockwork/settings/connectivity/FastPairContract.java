package com.google.android.clockwork.settings.connectivity;

import android.bluetooth.BluetoothDevice;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.util.function.Consumer;

/**
 * The Fast Pair content provider of the Nearby module: its paths (the devices of the user's
 * account, "footprints_device") and the extra options it offers for a bonded device.
 */
public final class FastPairContract {
    static final String AUTHORITY = "com.google.android.gms.nearby.fastpair";

    private FastPairContract() {}

    /** content://AUTHORITY, or content://AUTHORITY/path. */
    public static Uri getContentResolverUri(String path) {
        Uri.Builder builder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(AUTHORITY);
        if (path != null) {
            builder.appendPath(path);
        }
        return builder.build();
    }

    /**
     * One extra option of a bonded device, from the provider's option bundle: a title, an optional
     * description and, for toggles, a state. Tapping it tells the provider (with the bundle).
     */
    public static final class FastPairExtraOption {
        public final String mTitle;
        public final String mDescription;
        public final boolean mHasToggleState;
        public final boolean mToggleState;
        public final Consumer<ContentResolver> mOnClickCallback;

        public FastPairExtraOption(BluetoothDevice device, String title, Bundle option) {
            mTitle = title;
            mDescription = option.getString("extraOptionDescription");
            mHasToggleState = option.containsKey("extraOptionToggleState");
            mToggleState = option.getBoolean("extraOptionToggleState");
            mOnClickCallback = resolver -> {
                try {
                    resolver.call(getContentResolverUri(null), "method_extra_fast_pair_option_clicked",
                            device.getAddress(), option);
                } catch (IllegalArgumentException e) {
                    Log.w("FastPairContract", "Failed to notify the extra option click", e);
                }
            };
        }
    }
}
