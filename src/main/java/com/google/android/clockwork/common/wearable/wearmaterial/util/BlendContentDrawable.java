/*
 * Draws content from a ContentProvider and keeps it only where the mask drawable is opaque. Both
 * are drawn into an offscreen layer, and the mask is composited with DST_IN. The mask follows this
 * drawable's bounds, and alpha and colour filter changes go to the mask, so they shape how much
 * content shows. Nothing is drawn until a content provider is set.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.Drawable;

/**
 * Draws content supplied by a {@link ContentProvider} blended with a mask drawable: with {@link
 * BlendMode#ALPHA} the content shows only where the mask is opaque.
 */
public final class BlendContentDrawable extends Drawable {

    /** How the mask combines with the content. */
    public enum BlendMode {
        ALPHA
    }

    /** Draws the content to blend. */
    public interface ContentProvider {
        void draw(Canvas canvas);
    }

    public final Drawable mask;
    public final BlendMode blendMode;
    public ContentProvider contentProvider;
    private final Paint layerPaint = new Paint();

    private BlendContentDrawable(Drawable mask, BlendMode blendMode) {
        this.mask = mask;
        this.blendMode = blendMode;
    }

    /**
     * The only way to create one, since the constructor is private.
     */
    public static BlendContentDrawable create(Drawable mask, BlendMode blendMode) {
        return new BlendContentDrawable(mask, blendMode);
    }

    public void setContentProvider(ContentProvider contentProvider) {
        this.contentProvider = contentProvider;
    }

    @Override
    protected void onBoundsChange(android.graphics.Rect bounds) {
        // Only the mask is sized; the provider draws in the canvas's own coordinates.
        mask.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        // With no provider the mask is not drawn either.
        if (contentProvider == null) {
            return;
        }
        // The offscreen layer keeps the DST_IN step confined to the content, not to whatever the
        // canvas already holds.
        int saveCount = canvas.saveLayer(null, null);
        contentProvider.draw(canvas);
        // DST_IN keeps the content already in the layer and scales its alpha by the mask's alpha,
        // so the content shows only where the mask is opaque.
        layerPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        // The mask is drawn into a second layer, which is blended onto the content with layerPaint
        // when it is restored.
        int maskLayer = canvas.saveLayer(null, layerPaint);
        mask.draw(canvas);
        canvas.restoreToCount(maskLayer);
        // Only then is the masked content composited onto the canvas.
        canvas.restoreToCount(saveCount);
    }

    @Override
    public void setAlpha(int alpha) {
        // Because the mask's alpha scales the content, a lower alpha fades the whole result.
        mask.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mask.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        // Reported as translucent because masked-out areas are transparent.
        return PixelFormat.TRANSLUCENT;
    }
}
