/*
 * Draws a diagonal white-to-transparent gradient band that sweeps across its bounds as progress
 * changes, for use as a reveal mask. onBoundsChange sizes an oversized rectangle and builds its
 * horizontal gradient shader. draw rotates that rectangle by 45 degrees and shifts it by the
 * stagger offset and a progress-based offset. All mutable values live in a State that is shared by
 * drawables created from getConstantState until mutate gives this instance its own copy.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.placeholder;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.google.android.clockwork.common.wearable.wearmaterial.util.MathUtils;

/** A drawable that provides the ability to reveal an underlying drawable by animation. */
public final class WearRevealDrawable extends Drawable {

  private State state;
  private boolean hasBeenMutated;


  WearRevealDrawable(State state) {
    this.state = state;
  }

  public WearRevealDrawable() {
    this(new State());
  }

  @Override
  public void draw(Canvas canvas) {
    State state = this.state;
    Rect bounds = getBounds();
    Rect rotatedRectBounds = state.rotatedRectBounds;
    // The rectangle is empty until onBoundsChange sees nonzero width and height, and nothing is
    // drawn before that.
    if (rotatedRectBounds.isEmpty()) {
      return;
    }
    float progress = state.progress;
    // With a width of 100, the band offset goes from -150 at progress 0 toward 22.5 at progress 1.
    float from = -1.5F * bounds.width();
    float to = 0.225F * bounds.width();
    float currentPosition = MathUtils.lerp(from, to, progress);

    // Draws the gradient rect rotated by 45 degrees, shifted by the stagger offset and progress.
    int count = canvas.save();
    // The stagger shift is applied before the rotation, so it moves the band straight down. The
    // progress shift comes after the rotation and moves the band along the diagonal.
    canvas.translate(0, state.staggerOffset);
    canvas.rotate(45F, rotatedRectBounds.centerX(), rotatedRectBounds.centerY());
    canvas.translate(currentPosition, 0);
    canvas.drawRect(rotatedRectBounds, state.gradientPaint);
    // Restores the save taken above so none of these transforms leak into later drawing on the
    // same canvas.
    canvas.restoreToCount(count);
  }

  @Override
  public void setAlpha(int alpha) {
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
  }

  @Override
  public int getOpacity() {
    return PixelFormat.TRANSLUCENT;
  }

  /**
   * Sets the animation progress.
   */
  public void setProgress(float progress) {
    State state = this.state;
    // An unchanged value returns early, so repeated setProgress calls do not request a redraw.
    if (state.progress == progress) {
      return;
    }
    state.progress = progress;
    invalidateSelf();
  }

  public float getProgress() {
    return state.progress;
  }

  /**
   * Sets the offset amount to simulate staggering.
   */
  public void setStaggerOffset(int staggerOffset) {
    State state = this.state;
    if (state.staggerOffset == staggerOffset) {
      return;
    }
    state.staggerOffset = staggerOffset;
    invalidateSelf();
  }

  @Override
  public ConstantState getConstantState() {
    // Drawables created from this state share the same State object, so progress and offset
    // changes show in all of them until one is mutated.
    return state;
  }

  @Override
  public Drawable mutate() {
    if (!hasBeenMutated) {
      // The state is copied only once, and only when the superclass mutate returns this drawable.
      if (super.mutate() == this) {
        state = new State(state);
        hasBeenMutated = true;
      }
    }
    return this;
  }

  @Override
  public void onBoundsChange(Rect bounds) {
    super.onBoundsChange(bounds);
    State state = this.state;
    Rect rotatedRectBounds = state.rotatedRectBounds;

    int width = bounds.width();
    int height = bounds.height();
    boolean empty = (width == 0 || height == 0);
    if (!empty) {
      // Widens the rect so that it still covers the bounds once it is rotated.
      int requiredWidth = (int) Math.ceil(Math.max(width, height) * 1.7677499F);
      int expand = (requiredWidth - width) / 2;
      rotatedRectBounds.set(
          bounds.left - expand,
          bounds.top - 1000,
          bounds.right + expand,
          bounds.bottom + 1000);
    } else {
      // Empty bounds clear the rectangle, so the early return below leaves the previous shader on
      // the paint.
      rotatedRectBounds.setEmpty();
    }

    Rect gradientBounds = state.rotatedRectBounds;
    int[] gradientColors = State.GRADIENT_COLORS;
    float[] gradientOffsets = State.GRADIENT_OFFSETS;
    Paint gradientPaint = state.gradientPaint;

    if (gradientBounds.isEmpty()) {
      return;
    }

    // The gradient runs left to right in the rectangle's own coordinates, so it moves with the
    // canvas transforms in draw. The colors are opaque white for the first 70 percent, then fade
    // to transparent white, and CLAMP holds the end colors beyond the edges.
    Shader gradientShader = new LinearGradient(
        gradientBounds.left, 0, gradientBounds.right, 0,
        gradientColors, gradientOffsets, Shader.TileMode.CLAMP);
    gradientPaint.setShader(gradientShader);
  }

  /**
   * Holds everything a WearRevealDrawable draws from. The gradient arrays are static and shared by
   * every instance.
   */
  static final class State extends ConstantState {

    public static final int[] GRADIENT_COLORS = {0xFFFFFFFF, 0xFFFFFFFF, 0x00FFFFFF};
    public static final float[] GRADIENT_OFFSETS = {0, 0.7F, 1.0F};

    public Paint gradientPaint;
    public Rect rotatedRectBounds;
    public float progress;
    public int staggerOffset;

    public State() {
      gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      rotatedRectBounds = new Rect();
    }

    State(State orig) {
      gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
      rotatedRectBounds = new Rect();
      // Copies the paint's settings, including its shader, and the rectangle into new objects, so
      // later bounds changes on the copy do not alter the original's rectangle.
      gradientPaint.set(orig.gradientPaint);
      rotatedRectBounds.set(orig.rotatedRectBounds);
      progress = orig.progress;
      staggerOffset = orig.staggerOffset;
    }

    @Override
    public int getChangingConfigurations() {
      return 0;
    }

    @Override
    public Drawable newDrawable() {
      return new WearRevealDrawable(this);
    }

  }

}
