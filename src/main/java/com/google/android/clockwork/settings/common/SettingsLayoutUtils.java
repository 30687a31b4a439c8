/*
 * Gives a child view equal left and right padding as a fraction of a given base, rounded up, and
 * keeps its top and bottom padding.
 */
package com.google.android.clockwork.settings.common;

import android.content.res.Resources;
import android.view.View;

public final class SettingsLayoutUtils {
    public static void configureHorizontalPadding(Resources resources, int viewId, int fractionResId, View view, int base) {
        View paddedView = view.findViewById(viewId);
        // For example, a 10% fraction with base 454 gives 45.4, rounded up to 46. The child found
        // by viewId must exist, or setPadding throws.
        int padding = (int) Math.ceil(resources.getFraction(fractionResId, base, 1));
        paddedView.setPadding(padding, paddedView.getPaddingTop(), padding, paddedView.getPaddingBottom());
    }
}
