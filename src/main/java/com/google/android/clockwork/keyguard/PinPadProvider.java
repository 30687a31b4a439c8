package com.google.android.clockwork.keyguard;

/**
 * Provides the pin pad button grid.
 */
public final class PinPadProvider {

    /**
     * A grid of button models, where each inner array is one row.
     */
    public PinPadButtonModel[][] pinPadButtonRows;

}
