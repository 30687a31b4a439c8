/*
 * Decides cheaply whether two char sequences might hold different text, leaning toward true when
 * unsure.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.text.Spanned;

public final class TextUtils
{
    private TextUtils() {
        super();
    }
    
    public static boolean contentsMayDiffer(final CharSequence first, final CharSequence second) {
        if (first == second) {
            return false;
        }
        if (first == null || second == null) {
            return true;
        }
        // Spanned text carries styling that a string comparison would miss, so it always counts as
        // possibly different. For example, two equal plain strings give false, while a null and an
        // empty string give true.
        if (first instanceof Spanned || second instanceof Spanned) {
            return true;
        }
        if (first.toString().contentEquals(second)) {
            return false;
        }
        return true;
    }
}
