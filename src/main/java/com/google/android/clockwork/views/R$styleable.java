/*
 * Holds one public static int array with a single fixed element.
 */
package com.google.android.clockwork.views;

public final class R$styleable {
    /**
     * The final modifier fixes only the array reference; the single element at index 0 can still
     * be overwritten by any caller.
     */
    public static final int[] DynamicEditTextView = {2130969197};
}
