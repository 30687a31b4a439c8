/*
 * Reads string-valued attributes from a theme.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.content.res.Resources;
import android.util.TypedValue;

public class TypedArrayUtils
{
    private TypedArrayUtils() {
        super();
    }
    
    /**
     * Resolves attribute n, following references, and returns its string form. A null theme, an
     * unresolved attribute or a value with no string form all give null.
     */
    public static CharSequence getStringAttr(final Resources.Theme theme, final int n) {
        if (theme == null) {
            return null;
        }
        final TypedValue typedValue = new TypedValue();
        theme.resolveAttribute(n, typedValue, true);
        return typedValue.string;
    }
}
