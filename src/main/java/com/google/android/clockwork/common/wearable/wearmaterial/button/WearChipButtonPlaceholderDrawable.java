/*
 * Draws a loading skeleton: the background fills the bounds, then an icon square and text bars are
 * laid out in a band of at most buttonDefaultHeight, centred vertically. Each placeholder is drawn
 * by its own drawable, then overlaid with a rect in the shared paint. tmpRect and paint must be
 * assigned before drawing any placeholder.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.button;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * Skeleton of a chip button shown while its content loads: the chip's background, an icon
 * placeholder and one or two text bars, laid out with the given paddings.
 */
public class WearChipButtonPlaceholderDrawable extends Drawable {
    public Rect tmpRect;
    public Paint paint;
    public Drawable background;
    public Drawable iconPlaceholder;
    public Drawable primaryTextPlaceholder;
    public Drawable secondaryTextPlaceholder;
    public int buttonDefaultHeight;
    public int defaultTextHeight;
    public int horizontalPadding;
    public int verticalPadding;
    public int iconTextPadding;

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        if (background != null) {
            background.setBounds(bounds);
            background.draw(canvas);
        }
        // A non-positive buttonDefaultHeight means the full bounds height. Example: bounds 80
        // tall, default 52, verticalPadding 8 gives height 52, top = bounds.top + 14 + 8,
        // contentHeight 36.
        int height = Math.min(bounds.height(), buttonDefaultHeight > 0 ? buttonDefaultHeight : bounds.height());
        int top = bounds.top + (bounds.height() - height) / 2 + verticalPadding;
        int left = bounds.left + horizontalPadding;
        int contentHeight = height - 2 * verticalPadding;
        if (iconPlaceholder != null) {
            // The icon is a square whose side is contentHeight, so 36 by 36 in that example; the
            // text then starts iconTextPadding past it.
            tmpRect.set(left, top, left + contentHeight, top + contentHeight);
            drawPlaceholder(canvas, iconPlaceholder, tmpRect);
            left = tmpRect.right + iconTextPadding;
        }
        int right = bounds.right - horizontalPadding;
        if (primaryTextPlaceholder != null) {
            // A lone primary bar is centred in the content band; with a secondary bar, primary
            // sits at the top and secondary at the bottom.
            int textTop = secondaryTextPlaceholder == null
                    ? top + (contentHeight - defaultTextHeight) / 2 : top;
            tmpRect.set(left, textTop, right, textTop + defaultTextHeight);
            drawPlaceholder(canvas, primaryTextPlaceholder, tmpRect);
        }
        if (secondaryTextPlaceholder != null) {
            int textTop = top + contentHeight - defaultTextHeight;
            // The secondary bar ends halfway between left and right.
            tmpRect.set(left, textTop, (left + right) / 2, textTop + defaultTextHeight);
            drawPlaceholder(canvas, secondaryTextPlaceholder, tmpRect);
        }
    }

    private void drawPlaceholder(Canvas canvas, Drawable drawable, Rect rect) {
        drawable.setBounds(rect);
        drawable.draw(canvas);
        // The paint overlay comes after the drawable, so setAlpha and setColorFilter change only
        // this overlay.
        canvas.drawRect(rect, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
