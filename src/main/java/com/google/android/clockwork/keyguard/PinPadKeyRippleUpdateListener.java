/*
 * One listener class serves all the ripple's animators, with its behavior chosen by the byte
 * passed to the constructor. Mode 0 copies the animated value into the ripple's corner radius and
 * redraws. Mode 1 and every other value turn progress p into paint alpha and a key color. Both of
 * those branches give the same blend: the key's default color at p=0, black at p=1, and halfway at
 * p=0.5. The ripple builds only modes 0 and 2.
 */
package com.google.android.clockwork.keyguard;

import android.animation.ValueAnimator;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.internal.graphics.ColorUtils;

/**
 * {@link ValueAnimator.AnimatorUpdateListener} used to describe the behaviors of
 * {@link PinPadKeyRipple} during animations.
 *
 * <p> Changing values for {@link PinPadKeyRipple#mCurrRippleRadius}, paint alpha and the key color.
 */
public final class PinPadKeyRippleUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    /**
     * Must be set before the animator starts, because every branch reads it.
     */
    public PinPadKeyRipple ripple;

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        switch (classId) {
            case 0: {
                // The value is a Float because the ripple builds these animators with
                // ValueAnimator.ofFloat.
                ripple.mCurrRippleRadius = (Float) valueAnimator.getAnimatedValue();
                ripple.invalidateSelf();
                return;
            }
            case 1: {
                float progress = (Float) valueAnimator.getAnimatedValue();
                // Example: p=0.5 gives (int) 127.5, which is alpha 127.
                ripple.mRipplePaint.setAlpha((int) (255.0f * progress));
                PinPadKeyRipple$PinPadKeyRippleProgressListener progressListener =
                        ripple.mPinPadKeyRippleProgressListener;
                // Blend the key color between its default color and black.
                int color = ColorUtils.blendARGB(Color.BLACK,
                        progressListener.defaultColor(), 1.0f - progress);
                View view = progressListener.view();
                // A TextView gets a new text color and an ImageView gets a color filter. Any other
                // view is left unchanged.
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(color);
                } else if (view instanceof ImageView) {
                    ((ImageView) view).setColorFilter(color);
                }
                return;
            }
            default: {
                float progress = (Float) valueAnimator.getAnimatedValue();
                ripple.mRipplePaint.setAlpha((int) (255.0f * progress));
                PinPadKeyRipple$PinPadKeyRippleProgressListener progressListener =
                        ripple.mPinPadKeyRippleProgressListener;
                // Blend the key color between its default color and black.
                int color = ColorUtils.blendARGB(progressListener.defaultColor(),
                        Color.BLACK, progress);
                View view = progressListener.view();
                if (view instanceof TextView) {
                    ((TextView) view).setTextColor(color);
                } else if (view instanceof ImageView) {
                    ((ImageView) view).setColorFilter(color);
                }
                return;
            }
        }
    }

    /**
     * 0 selects the radius branch and 1 selects the first fade branch. Any other value falls to
     * the default branch.
     */
    private final byte classId;

    public PinPadKeyRippleUpdateListener(byte classId) {
        this.classId = classId;
    }
}
