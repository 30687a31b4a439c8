/*
 * Draws a filled rounded square centered in the drawable's bounds and animates it for a pin pad
 * key. The side is the shorter side of the bounds. Paint alpha follows the fade animators, and the
 * corner radius follows a separate radius animator. All three animators built by the constructor
 * share one paint. The fade animators recolor the key view through
 * mPinPadKeyRippleProgressListener, so that listener must be set before any of them runs.
 * onBoundsChange must run before contract, because it sets the range of the radius sweep.
 */
package com.google.android.clockwork.keyguard;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.PathInterpolator;

/**
 * Drawable of pin pad key ripple and its behavior during animation.
 */
class PinPadKeyRipple extends Drawable {

    /**
     * Transparent at rest. A fade animator sets its color on start, and each frame then overwrites
     * its alpha.
     */
    public Paint mRipplePaint;

    public AnimatorSet mContractAnimator;
    public Animator mExpandAnimator;
    public Animator mAbandonAnimator;

    /**
     * Corner radius used by draw. It equals mRippleMaxRadius at rest, so the shape is a circle,
     * and contract sweeps it up from 0.
     */
    public float mCurrRippleRadius;
    /**
     * Half the shorter side of the bounds, used both as the half-side of the square and as the
     * largest corner radius.
     */
    public float mRippleMaxRadius;

    /**
     * Color given to the paint whenever a fade animator starts.
     */
    public int mPaintColor;
    /**
     * Runs from 0 to 0 until onBoundsChange sets its end to mRippleMaxRadius.
     */
    private ValueAnimator mRadiusAnimator;

    public PinPadKeyRipple$PinPadKeyRippleProgressListener mPinPadKeyRippleProgressListener;

    public PinPadKeyRipple() {}

    /**
     * Expand fades the ripple in, contract fades it out while the corners round off, and abandon
     * only fades it out. Contract and abandon leave the paint transparent at their end.
     */
    public PinPadKeyRipple(Context context, int activatedColor) {
        mPaintColor = activatedColor;
        mRipplePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mRipplePaint.setColor(Color.TRANSPARENT);
        mExpandAnimator = getRippleAnimatorOf(0f, 1f);
        mRadiusAnimator = ValueAnimator.ofFloat(0f, 0f);
        // Mode 0 of the update listener copies each animated value into mCurrRippleRadius and
        // redraws.
        PinPadKeyRippleUpdateListener radiusListener = new PinPadKeyRippleUpdateListener((byte) 0);
        radiusListener.ripple = this;
        mRadiusAnimator.addUpdateListener(radiusListener);
        // After the sweep, this puts the full radius back so the next expand draws a circle.
        mRadiusAnimator.addListener(new PinPadKeyRippleRadiusResetListener(this));
        mContractAnimator = new AnimatorSet();
        // Contract gets a fade animator of its own, separate from abandon's, so each carries its
        // own listeners.
        mContractAnimator.playTogether(getRippleAnimatorOf(1f, 0f), mRadiusAnimator);
        // This listener is on the set, so the paint turns transparent only after both the fade and
        // the radius sweep end.
        mContractAnimator.addListener(new PinPadKeyRippleColorResetListener(this));
        mAbandonAnimator = getRippleAnimatorOf(1f, 0f);
        mAbandonAnimator.addListener(new PinPadKeyRippleColorResetListener(this));
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        // Example: bounds of 100 by 80 give a maximum radius of 40, which is an 80 by 80 square.
        mRippleMaxRadius = Math.min(bounds.width(), bounds.height()) * 0.5f;
        mCurrRippleRadius = mRippleMaxRadius;
        mRadiusAnimator.setFloatValues(0f, mRippleMaxRadius);
    }

    @Override
    public final void draw(Canvas canvas) {
        Rect rect = getBounds();

        // Use the center of the bound of the drawable as the center of the ripple.
        int rippleCenterX = rect.left + (int)(rect.width() * 0.5f);
        int rippleCenterY = rect.top + (int)(rect.height() * 0.5f);
        // For bounds (0,0,100,80) the center is (50,40), so the square spans (10,0) to (90,80).
        canvas.drawRoundRect(/* left= */rippleCenterX - mRippleMaxRadius,
                /* top= */rippleCenterY - mRippleMaxRadius,
                /* right= */rippleCenterX + mRippleMaxRadius,
                /* bottom= */rippleCenterY + mRippleMaxRadius,
                /* rx= */mCurrRippleRadius,
                /* ry= */mCurrRippleRadius,
                mRipplePaint);
    }

    @Override
    public final void setAlpha(int i) {

    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {

    }

    @Override
    public final int getOpacity() {
        return PixelFormat.UNKNOWN;
    }

    @Override
    public final boolean isStateful() {
        return true;
    }

    /**
     * Builds a fade animator over the given values with an ease-out curve. Mode 2 of the update
     * listener, handled by its default branch, sets alpha to 255 times the value and darkens the
     * key toward black.
     */
    public final ValueAnimator getRippleAnimatorOf(float... values) {
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(values);
        valueAnimator.setInterpolator(new PathInterpolator(0, 0, 0.2f, 1));
        valueAnimator.addListener(new AnimatorListenerAdapter() {

            @Override
            public void onAnimationStart(Animator animator) {
                super.onAnimationStart(animator);
                // setColor also takes its alpha from mPaintColor, and the first update frame
                // replaces it.
                mRipplePaint.setColor(mPaintColor);
            }
        });
        PinPadKeyRippleUpdateListener updateListener = new PinPadKeyRippleUpdateListener((byte) 2);
        updateListener.ripple = this;
        valueAnimator.addUpdateListener(updateListener);
        return valueAnimator;
    }

}
