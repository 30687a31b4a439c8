/*
 * Stream filter matching drag-touchable pin pad buttons that contain a fixed touch point; input of
 * any other type fails the cast.
 */
package com.google.android.clockwork.keyguard

import java.util.function.Predicate

internal class TouchedButtonPredicate constructor(
    private val x: Int,
    private val y: Int
) : Predicate<Any> {
    override fun test(input: Any): Boolean {
        val b = input as PinPadViewV2.DragTouchableButton
        return b.isTouched(x, y)
    }
}
