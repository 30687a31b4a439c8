/*
 * Decelerating interpolator that remembers the most recent input fraction it was given, so callers
 * can read the animation's progress alongside an initial speed value.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.picker;

import android.view.animation.DecelerateInterpolator;

final class DecelerateWithSpeedInterpolator extends DecelerateInterpolator {
    public float initialSpeed;
    // Most recent input passed to getInterpolation.
    public float lastInput;

    @Override
    public final float getInterpolation(float input) {
        // Recorded before delegating, so each query updates lastInput while the output still
        // follows the parent's deceleration curve.
        lastInput = input;
        return super.getInterpolation(input);
    }

    public DecelerateWithSpeedInterpolator(float factor) {
        super(factor);
    }
}
