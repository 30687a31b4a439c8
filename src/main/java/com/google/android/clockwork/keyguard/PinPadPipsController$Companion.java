/*
 * Has no state, and the int constructor ignores its argument.
 */
package com.google.android.clockwork.keyguard;

public final class PinPadPipsController$Companion {
    private PinPadPipsController$Companion() {
    }

    public PinPadPipsController$Companion(int i) {
        this();
    }
}
