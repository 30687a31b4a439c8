package com.google.android.clockwork.keyguard;

public final class R$styleable {
    /**
     * Each array lists one styleable's attribute ids. An attribute's position in its array is the
     * index used to read it from a TypedArray.
     */
    public static final int[] PinPadDot = {2130970143, 2130970144, 2130970145};
    public static final int[] PinPadView = {2130970141, 2130970142};
}
