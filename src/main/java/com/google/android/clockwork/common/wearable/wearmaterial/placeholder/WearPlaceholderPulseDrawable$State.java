/*
 * Holds the pulse drawable's drawing values: the gradient paint, rotated rect, progress, pulse
 * size and stagger offset. newDrawable passes this same instance to the new drawable, so every
 * drawable built from it shares these values until one calls mutate.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

class WearPlaceholderPulseDrawable$State extends Drawable.ConstantState {
    public static final int[] GRADIENT_COLORS = new int[]{16777215, 587202559, 16777215};
    /**
     * Positions of the three gradient colors along the gradient, from start to end.
     */
    public static final float[] GRADIENT_OFFSETS = new float[]{0.0F, 0.65F, 1.0F};
    public Paint gradientPaint;
    public float progress;
    public int requestedPulseSize;
    public Rect rotatedRectBounds;
    public int staggerOffset;

    public WearPlaceholderPulseDrawable$State() {
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.gradientPaint = new Paint(1);
        this.rotatedRectBounds = new Rect();
    }

    // Leaves the paint and bounds unset; the caller assigns them.
    public WearPlaceholderPulseDrawable$State(int unused) {
    }

    @Override
    public final int getChangingConfigurations() {
        // Reports that no configuration changes affect this state.
        return 0;
    }

    @Override
    public final Drawable newDrawable() {
        return new WearPlaceholderPulseDrawable(this);
    }
}
