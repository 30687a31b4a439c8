/*
 * Runnable for the pin pad's two icon buttons: selector 0 dispatches KEYCODE_DEL, and any other
 * value dispatches KEYCODE_ENTER to the pad's listeners.
 */
package com.google.android.clockwork.keyguard

import android.view.KeyEvent

internal class KeyPressRunnable constructor(
    private val pinPad: PinPadViewV2,
    private val classId: Byte
) : Runnable {
    override fun run() {
        when (classId.toInt()) {
            0 ->
                pinPad.dispatchKeyCode(KeyEvent.KEYCODE_DEL)

            else ->
                pinPad.dispatchKeyCode(
                    KeyEvent.KEYCODE_ENTER
                )
        }
    }
}
