package com.google.android.clockwork.connectivity.util;

import android.text.TextUtils;

import androidx.collection.MutableObjectList$$ExternalSyntheticOutline0;

import okio.Buffer$$ExternalSyntheticBUOutline0;

public final class WearableUtil {
    private WearableUtil() {
    }

    /**
     * The path must be non-empty and start with one slash but not two, and the feature must be
     * non-empty. Rejected input is passed to the reporting helper, and null is returned if that
     * helper returns.
     */
    public static String pathWithFeature(String feature, String path) {
        if (TextUtils.isEmpty(path)) {
            Buffer$$ExternalSyntheticBUOutline0.m("you must supply a non-empty path");
            return null;
        } else if (path.startsWith("/")) {
            if (path.startsWith("//")) {
                Buffer$$ExternalSyntheticBUOutline0.m("the supplied path must not start with //");
                return null;
            } else if (TextUtils.isEmpty(feature)) {
                Buffer$$ExternalSyntheticBUOutline0.m("you must supply a non-empty feature");
                return null;
            } else {
                return MutableObjectList$$ExternalSyntheticOutline0.m("/", feature, path);
            }
        } else {
            Buffer$$ExternalSyntheticBUOutline0.m("the supplied path must start with /");
            return null;
        }
    }
}
