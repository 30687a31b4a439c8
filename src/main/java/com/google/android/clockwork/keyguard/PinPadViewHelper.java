/*
 * Holds no fields or behavior beyond a public no-argument constructor.
 */
package com.google.android.clockwork.keyguard;

class PinPadViewHelper {
    public PinPadViewHelper() {}
}
