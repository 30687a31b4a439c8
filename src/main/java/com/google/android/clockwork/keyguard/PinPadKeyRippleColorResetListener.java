/*
 * When the animation it listens to ends, this sets the owner ripple's paint to transparent, so
 * nothing is drawn until a fade animator starts again. The ripple attaches it to contract and
 * abandon.
 */
package com.google.android.clockwork.keyguard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.graphics.Color;

/**
 * Clears the ripple color when the animation ends.
 */
class PinPadKeyRippleColorResetListener extends AnimatorListenerAdapter {

    private final PinPadKeyRipple owner;

    PinPadKeyRippleColorResetListener(PinPadKeyRipple owner) {
        super();
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        super.onAnimationEnd(animator);
        owner.mRipplePaint.setColor(Color.TRANSPARENT);
    }
}
