package com.google.android.clockwork.keyguard;

/**
 * Interface for controlling the PIN text display.
 */
public interface PinPadTextController {

    /**
     * The only method here; PinPadPipsController implements it.
     */
    void resetPasswordWithError();

}
