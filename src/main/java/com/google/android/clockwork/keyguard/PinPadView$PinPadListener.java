package com.google.android.clockwork.keyguard;

/**
 * It has a single abstract method, so a lambda can implement it.
 */
public interface PinPadView$PinPadListener {

    /**
     * Handles input key events on the pin pad.
     *
     * @param key The key being pressed.
     */
    void onKeyPressed(int key);

}
