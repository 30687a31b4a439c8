/*
 * Runnable that dispatches the pin pad's key code at a fixed mKeyCodes index.
 */
package com.google.android.clockwork.keyguard

internal class KeyCodeRunnable constructor(
    private val pinPad: PinPadViewV2, private val index: Int
) : Runnable {
    override fun run() {
        pinPad.dispatchKeyCode(pinPad.mKeyCodes[index])
    }
}
