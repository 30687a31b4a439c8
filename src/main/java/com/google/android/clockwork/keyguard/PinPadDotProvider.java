/*
 * Holds no state or behavior; PinPadEditView's two-argument constructor creates one to pass to its
 * full constructor.
 */
package com.google.android.clockwork.keyguard;

class PinPadDotProvider {
    public PinPadDotProvider() {}
}
