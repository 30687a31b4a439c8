/*
 * Bitmap helpers: an aspect-preserving downscale, rasterizing any drawable at its intrinsic size,
 * and a center square crop scaled to a target size. It also sets up two LruCache instances, one
 * capped at five entries and one sized in kilobytes to an eighth of the heap.
 */
package com.google.android.clockwork.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.LruCache;

/**
 * Utility methods for manipulating images.
 */
public final class ImageUtils {
    private static final LruCache<Integer, Bitmap> sSolidCache = new LruCache<>(5);

    private static final LruCache<String, Bitmap> sMemoryCache = initMemoryCache();

    private static LruCache<String, Bitmap> initMemoryCache() {
        // maxMemory is in bytes, so dividing by 1024 gives kilobytes; for example, a 64 MB heap
        // gives 65536 KB and an 8192 KB cache.
        final int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 1024);

        // Use 1/8th of the available memory for this memory cache.
        final int cacheSize = maxMemory / 8;

        return new LruCache<String, Bitmap>(cacheSize) {

            @Override
            protected int sizeOf(String key, Bitmap bitmap) {
                // Cache size is measured in kilobytes rather than number of items.
                return bitmap.getByteCount() / 1024;
            }
        };
    }

    /**
     * Scale a bitmap to the fit the given dimensions while preserving the aspect ratio.
     * If the source bitmap is smaller than the given dimensions, no scaling is performed.
     *
     * @param sourceBitmap The original bitmap.
     * @param maxWidthPx The maximum allowable width in pixels.
     * @param maxHeightPx The maximum allowable height in pixels.
     * @return The scaled bitmap or the original if no scaling was performed.
     */
    public static Bitmap scaleBitmap(Bitmap sourceBitmap, int maxWidthPx, int maxHeightPx) {
        int originalWidth = sourceBitmap.getWidth();
        int originalHeight = sourceBitmap.getHeight();
        // The smaller of the two ratios keeps both sides within bounds; for example, 400x200 into
        // 200x200 gives min(0.5, 1.0) = 0.5 and a 200x100 result.
        float factor = Math.min(maxWidthPx / (float) originalWidth, maxHeightPx / (float) originalHeight);
        // A factor of 1 or more means the source already fits, so it is returned as is and never
        // enlarged.
        if (factor < 1.f) {
            int scaledWidth = Math.round(originalWidth * factor);
            int scaledHeight = Math.round(originalHeight * factor);
            return Bitmap.createScaledBitmap(sourceBitmap, scaledWidth, scaledHeight, true);
        }
        return sourceBitmap;
    }

    /**
     * Creates a bitmap with its dimensions set to the drawable's intrinsic width and intrinsic
     * height, draws the drawable into the bitmap and returns the bitmap.
     *
     * @param drawable Any drawable can be passed in here.
     * @return the bitmap or null if the drawable has no positive intrinsic size.
     */
    public static Bitmap createBitmapFromDrawable(Drawable drawable) {
        int iconSizeWidth = drawable.getIntrinsicWidth();
        int iconSizeHeight = drawable.getIntrinsicHeight();
        Bitmap bitmap;
        // Drawables without a positive intrinsic size, such as ones reporting -1, cannot size a
        // bitmap, so null is returned.
        if (iconSizeWidth > 0 && iconSizeHeight > 0) {
            bitmap = Bitmap.createBitmap(iconSizeWidth, iconSizeHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            // Bounds must cover the whole canvas, or the drawable draws at whatever bounds it last
            // had.
            drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
            drawable.draw(canvas);
        } else {
            bitmap = null;
        }
        return bitmap;
    }

    /**
     * Fit the bitmap to the given size by cropping and resizing if needed.
     *
     * @param sizePx The size in pixels.
     * @param originalBitmap The input bitmap.
     * @return The computed bitmap.
     */
    public static Bitmap fitToSize(int sizePx, Bitmap originalBitmap) {
        if (originalBitmap == null) {
            return null;
        }
        int width = originalBitmap.getWidth();
        int height = originalBitmap.getHeight();
        // If either side is already no larger than sizePx, the bitmap is returned unchanged,
        // without cropping.
        if (width <= sizePx || height <= sizePx) {
            return originalBitmap;
        }
        Bitmap result = originalBitmap;
        int shortSide;
        int offsetX = 0;
        int offsetY = 0;
        float scaleFactor;
        // The crop is a square of the short side, centered on the long side; for example, 300x200
        // with sizePx 100 gives shortSide 200, offsetX 50 and scaleFactor 0.5.
        if(width > height) {
            shortSide = height;
            scaleFactor = (sizePx/(float)height);
            offsetX = (int) ((width - height) / 2.0);
        } else{
            shortSide = width;
            scaleFactor = (sizePx/(float)width);
            offsetY = (int) ((height - width) / 2.0);
        }
        // Past the early return both sides exceed sizePx, so scaleFactor is always below 1 and
        // this branch always runs.
        if(scaleFactor < 1.0) {
            Matrix matrix = new Matrix();
            matrix.setScale(scaleFactor, scaleFactor);
            // createBitmap crops the square at the offset and applies the matrix, so the example
            // yields a filtered 100x100 bitmap.
            result = Bitmap.createBitmap(originalBitmap, offsetX, offsetY, shortSide, shortSide,
                    matrix, true);
        }
        return result;
    }
}
