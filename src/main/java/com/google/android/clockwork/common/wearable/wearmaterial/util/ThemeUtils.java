/*
 * Helpers that read values from a context's theme and apply a style to it.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;

public final class ThemeUtils
{
    private ThemeUtils() {
        super();
    }
    
    /**
     * Reads one reference attribute through style n, falling back to the WearPickerDefault style.
     * If that attribute names a style, it is layered over the context's theme with force set to
     * false, so attributes the theme already defines are kept.
     */
    public static void applyThemeOverlay(final Context context, final int n) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes((AttributeSet)null, new int[] { 16842752 }, n, com.google.android.apps.wearable.settings.R.style.WearPickerDefault);
        try {
            final int resourceId = obtainStyledAttributes.getResourceId(0, 0);
            if (resourceId != 0) {
                context.getTheme().applyStyle(resourceId, false);
            }
        }
        finally {
            // Recycled in finally so the TypedArray is released even if applying the style throws.
            obtainStyledAttributes.recycle();
        }
    }
    
    /**
     * Returns the color that attribute n resolves to, or 0 when it has no value.
     */
    public static int getThemeAttrColor(final Context context, final int n) {
        final TypedArray obtainStyledAttributes = context.obtainStyledAttributes(new TypedValue().data, new int[] { n });
        final int color = obtainStyledAttributes.getColor(0, 0);
        obtainStyledAttributes.recycle();
        return color;
    }
}
