/*
 * When the animation ends, this sets the owner ripple's corner radius back to its maximum, so the
 * shape is round again. It only writes the field and does not request a redraw.
 */
package com.google.android.clockwork.keyguard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * Resets the ripple radius to its maximum when the animation ends.
 */
class PinPadKeyRippleRadiusResetListener extends AnimatorListenerAdapter {

    private final PinPadKeyRipple owner;

    PinPadKeyRippleRadiusResetListener(PinPadKeyRipple owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.mCurrRippleRadius = owner.mRippleMaxRadius;
    }
}
