/*
 * Sets a static flag to zero and calls the class loader lookup once, when the class initializes.
 */
package com.google.android.aidl;

public abstract class Codecs {
    public static final int initialized;

    static {
        initialized = 0;
        Codecs.class.getClassLoader();
    }
}
