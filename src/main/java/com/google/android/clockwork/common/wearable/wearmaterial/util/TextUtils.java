package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.text.Spanned;

public final class TextUtils
{
    private TextUtils() {
        super();
    }
    
    public static boolean contentsMayDiffer(final CharSequence charSequence, final CharSequence charSequence2) {
        // The same reference, or both null, counts as equal.
        if (charSequence == charSequence2) {
            return false;
        }
        if (charSequence == null || charSequence2 == null) {
            return true;
        }
        // Spans are not compared, so any Spanned argument always counts as possibly different.
        if (charSequence instanceof Spanned || charSequence2 instanceof Spanned) {
            return true;
        }
        // Plain sequences compare by characters, so "ab" and a StringBuilder holding "ab" give
        // false.
        if (charSequence.toString().contentEquals(charSequence2)) {
            return false;
        }
        return true;
    }
}
