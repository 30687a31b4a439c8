/*
 * Draws a wrapped drawable mirrored horizontally when the layout direction is right-to-left, and
 * unchanged when it is left-to-right (direction 0).
 */
package com.google.android.clockwork.common.wearable.wearmaterial.selectioncontrol;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.DrawableWrapper;

class WearToggle$FlipHorizontalOnRtlDrawable extends DrawableWrapper 
{
    public WearToggle$FlipHorizontalOnRtlDrawable(Drawable drawable) 
    {
        super(drawable);
    }

    public final void draw(Canvas canvas) 
    {
        if (getLayoutDirection() == 0) {
            super.draw(canvas);
        } else {
            int save = canvas.save();
            // Mirroring about the bounds' center x keeps the image in the same place, and
            // restoring the save count keeps the flip out of later drawing on this canvas.
            canvas.scale(-1.0f, 1.0f, (float) getBounds().centerX(), 0.0f);
            super.draw(canvas);
            canvas.restoreToCount(save);
        }
    }
}
