package com.google.android.clockwork.views;

import android.content.Context;

/** Helpers for laying out views on the watch screen. */
public final class ViewUtils {
    private ViewUtils() {}

    /** Whether the device's screen is round. */
    public static boolean isCircular(Context context) {
        return context.getResources().getConfiguration().isScreenRound();
    }
}
