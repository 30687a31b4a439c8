package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.google.android.clockwork.common.wearable.wearmaterial.util.MathUtils;
import com.google.android.clockwork.common.wearable.wearmaterial.util.RepeatableAnimatorTarget;

import java.lang.invoke.VarHandle;

/**
 * Draws a diagonal gradient band that slides across the bounds as progress changes. onBoundsChange
 * builds a rect taller and wider than the pulse and a horizontal gradient shader for it. draw then
 * rotates the canvas 45 degrees about the bounds' center and shifts that rect along the rotated
 * axis by an amount taken from progress. All values live in a state object shared with sibling
 * drawables until mutate gives this drawable its own copy. The alpha, color filter, progress and
 * stagger setters return early on an unchanged value and otherwise invalidate so the drawable
 * redraws.
 */
public class WearPlaceholderPulseDrawable extends Drawable implements RepeatableAnimatorTarget {
    /**
     * Replaced by a private copy on the first successful mutate.
     */
    private WearPlaceholderPulseDrawable$State state;
    /**
     * Once true, later mutate calls return without copying again.
     */
    private boolean hasBeenMutated;

    /**
     * Used by the state's newDrawable, so the new drawable starts out sharing that state.
     */
    WearPlaceholderPulseDrawable(WearPlaceholderPulseDrawable$State state) {
        this.state = state;
    }

    public WearPlaceholderPulseDrawable() {
        this(new WearPlaceholderPulseDrawable$State());
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = this.getBounds();
        WearPlaceholderPulseDrawable$State state = this.state;
        // Stays empty until onBoundsChange sees non-empty bounds, so nothing is drawn before then.
        if (state.rotatedRectBounds.isEmpty()) {
            return;
        } else {
            // A requested size of zero or less falls back to the bounds width, the same rule
            // onBoundsChange uses.
            int pulseSize = state.requestedPulseSize <= 0 ? bounds.width() : state.requestedPulseSize;
            // Travel distance along the 45 degree rotated axis (size / sqrt(2)).
            float travel = (float) pulseSize / 1.4142F;
            // With a 200 px pulse, travel is 200 / 1.4142 ≈ 141.4, so progress places the band
            // between -141.4 and 141.4 px along the rotated axis.
            float offset = MathUtils.lerp(-travel, travel, state.progress);
            // Saving here lets restoreToCount undo all three transforms, leaving the canvas as the
            // caller passed it.
            int saveCount = canvas.save();
            // Order matters: the stagger shift is vertical in screen space, the rotation follows,
            // and the last translate then moves along the rotated x axis, so the band travels
            // diagonally.
            canvas.translate(0.0F, (float) state.staggerOffset);
            canvas.rotate(45.0F, (float) bounds.centerX(), (float) bounds.centerY());
            canvas.translate(offset, 0.0F);
            // The shader is drawn under the same transforms, so the gradient moves with the rect.
            canvas.drawRect(state.rotatedRectBounds, state.gradientPaint);
            canvas.restoreToCount(saveCount);
        }
    }

    @Override
    public int getAlpha() {
        return this.state.gradientPaint.getAlpha();
    }

    @Override
    public ColorFilter getColorFilter() {
        return this.state.gradientPaint.getColorFilter();
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return this.state;
    }

    @Override
    public int getOpacity() {
        // -3 is PixelFormat.TRANSLUCENT, because the gradient colors vary in alpha.
        return -3;
    }

    public float getProgress() {
        return this.state.progress;
    }

    @Override
    public void initialize() {
        // Puts the pulse back at its start and fully transparent; each setter invalidates only if
        // its value changed.
        this.setProgress(0.0F);
        this.setAlpha(0);
    }

    @Override
    public Drawable mutate() {
        if (this.hasBeenMutated) {
            return this;
        } else if (super.mutate() != this) {
            return this;
        } else {
            WearPlaceholderPulseDrawable$State original = this.state;
            // This constructor allocates nothing, so the paint and rect built below are the only
            // ones.
            WearPlaceholderPulseDrawable$State copy = new WearPlaceholderPulseDrawable$State(0);
            Paint paint = new Paint(1);
            Rect rect = new Rect();
            copy.gradientPaint = paint;
            copy.rotatedRectBounds = rect;
            paint.set(original.gradientPaint);
            rect.set(original.rotatedRectBounds);
            copy.progress = original.progress;
            copy.requestedPulseSize = original.requestedPulseSize;
            copy.staggerOffset = original.staggerOffset;
            // Orders the copy's field writes before the copy becomes visible through this.state.
            VarHandle.storeStoreFence();
            this.state = copy;
            this.hasBeenMutated = true;
            return this;
        }
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        WearPlaceholderPulseDrawable$State state = this.state;
        if (bounds.isEmpty()) {
            // An empty rect makes draw return early.
            state.rotatedRectBounds.setEmpty();
        } else {
            int pulseSize = state.requestedPulseSize > 0 ? state.requestedPulseSize : bounds.width();
            // Widen the rect so that it still covers the bounds after the 45 degree rotation.
            int rotatedSize = (int) Math.ceil((double) (1.4849099F * (float) pulseSize));
            // For a 200 px pulse, rotatedSize is ceil(296.98) = 297, so inset is (297 - 200) / 2 =
            // 48 after integer division.
            int inset = (rotatedSize - pulseSize) / 2;
            // The 1000 px vertical margin keeps the band long enough to cover the bounds once
            // rotated.
            state.rotatedRectBounds.set(bounds.left - inset, bounds.top - 1000, bounds.right + inset, bounds.bottom + 1000);
            // The gradient runs along the unrotated x axis from the rect's left edge to its right,
            // so after rotation its stripe lies diagonally; CLAMP repeats the end colors beyond
            // the edges.
            LinearGradient gradient = new LinearGradient((float) state.rotatedRectBounds.left, 0.0F, (float) state.rotatedRectBounds.right, 0.0F, WearPlaceholderPulseDrawable$State.GRADIENT_COLORS, WearPlaceholderPulseDrawable$State.GRADIENT_OFFSETS, Shader.TileMode.CLAMP);
            state.gradientPaint.setShader(gradient);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        WearPlaceholderPulseDrawable$State state = this.state;
        if (state.gradientPaint.getAlpha() == alpha) {
            return;
        } else {
            this.state.gradientPaint.setAlpha(alpha);
            this.invalidateSelf();
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        WearPlaceholderPulseDrawable$State state = this.state;
        // Compares by reference, so an equal but distinct filter still sets and invalidates.
        if (state.gradientPaint.getColorFilter() == colorFilter) {
            return;
        } else {
            this.state.gradientPaint.setColorFilter(colorFilter);
            this.invalidateSelf();
        }
    }

    public void setProgress(float progress) {
        WearPlaceholderPulseDrawable$State state = this.state;
        if (state.progress == progress) {
            return;
        } else {
            this.state.progress = progress;
            this.invalidateSelf();
        }
    }

    public void setRequestedPulseSize(int requestedPulseSize) {
        // Neither invalidates nor rebuilds the rect and shader. draw uses the new size at once,
        // but the rect only follows at the next onBoundsChange.
        this.state.requestedPulseSize = requestedPulseSize;
    }

    public void setStaggerOffset(int staggerOffset) {
        WearPlaceholderPulseDrawable$State state = this.state;
        if (state.staggerOffset == staggerOffset) {
            return;
        } else {
            this.state.staggerOffset = staggerOffset;
            this.invalidateSelf();
        }
    }
}
