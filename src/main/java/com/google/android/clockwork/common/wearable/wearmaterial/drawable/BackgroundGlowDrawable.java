/*
 * Wraps a gradient drawable loaded from resources during inflate, and draws it as the largest
 * square centered in this drawable's bounds. Alpha, color filter, tint and opacity calls are
 * passed on to that gradient. inflate must run before draw, setAlpha, getAlpha or getOpacity,
 * because those use the gradient without a null check.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.drawable;

import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.BlendMode;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class BackgroundGlowDrawable extends Drawable {

  private Drawable gradient;

  @Override
  public void inflate(Resources r, XmlPullParser parser, AttributeSet attrs, Resources.Theme theme)
      throws IOException, XmlPullParserException {
    super.inflate(r, parser, attrs, theme);

    // The gradient is loaded with a null theme, so the theme passed to inflate is not applied to
    // it.
    this.gradient =
        r.getDrawable(
            com.google.android.apps.wearable.settings.R.drawable.wear_blurred_background_glow_gradient,
            /* theme= */ null);
  }

  @Override
  public void draw(Canvas canvas) {
    // Draws the gradient as the largest square centered within the bounds.
    final int min = Math.min(getBounds().width(), getBounds().height());
    // For 200x120 bounds, min is 120, left is 40 and top is 0, giving gradient bounds (40, 0, 160,
    // 120).
    final int left = (getBounds().width() - min) / 2;
    final int top = (getBounds().height() - min) / 2;
    gradient.setBounds(left, top, left + min, top + min);
    gradient.draw(canvas);
  }

  @Override
  public void setAlpha(int alpha) {
    gradient.setAlpha(alpha);
  }

  @Override
  public int getAlpha() {
    return gradient.getAlpha();
  }

  @Override
  public void setColorFilter(ColorFilter colorFilter) {
    // If inflate has not run yet, the filter is dropped rather than kept for later.
    if (gradient != null) {
      gradient.setColorFilter(colorFilter);
    }
  }

  @Override
  public ColorFilter getColorFilter() {
    // Before inflate, this falls back to Drawable's own filter.
    return (gradient != null) ? gradient.getColorFilter() : super.getColorFilter();
  }

  @Override
  public int getOpacity() {
    return gradient.getOpacity();
  }

  @Override
  public void setTintBlendMode(BlendMode blendMode) {
    if (gradient != null) {
      gradient.setTintBlendMode(blendMode);
    }
  }

  @Override
  public void setTintList(ColorStateList tint) {
    if (gradient != null) {
      gradient.setTintList(tint);
    }
  }
}
