/*
 * Implements the PinPadViewV2.PinPadListener and PinPadTextController callbacks for key presses
 * and error resets. Loading the class creates a Companion instance that is not kept.
 */
package com.google.android.clockwork.keyguard;

/**
 * Responsible for displaying PIN pips for the pin pad.
 */
public final class PinPadPipsController
        implements PinPadViewV2.PinPadListener, PinPadTextController {

    @Override
    public final void resetPasswordWithError() {
        throw new NullPointerException();
    }

    @Override
    public final void onKeyPressed(int i) {
        throw new NullPointerException();
    }

    static {
        new PinPadPipsController$Companion(0);
    }

}
