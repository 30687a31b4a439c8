package com.google.android.clockwork.connectivity.util;

import android.text.TextUtils;

public final class WearableUtil {
    private WearableUtil() {
    }

    /**
     * The path must be non-empty and start with one slash but not two, and the feature must be
     * non-empty. Rejected input throws IllegalArgumentException.
     */
    public static String pathWithFeature(String feature, String path) {
        if (TextUtils.isEmpty(path)) {
            throw new IllegalArgumentException("you must supply a non-empty path");
        } else if (path.startsWith("/")) {
            if (path.startsWith("//")) {
                throw new IllegalArgumentException("the supplied path must not start with //");
            } else if (TextUtils.isEmpty(feature)) {
                throw new IllegalArgumentException("you must supply a non-empty feature");
            } else {
                return "/" + feature + path;
            }
        } else {
            throw new IllegalArgumentException("the supplied path must start with /");
        }
    }
}
