package com.google.android.clockwork.keyguard;

/**
 * Interface for verifying whether a PIN is correct.
 */
public interface PinPadTextController$PinChecker {

    /**
     * Checks whether the input PIN is correct.
     *
     * @param pin The PIN to be verified.
     */
    void check(String pin);
}
