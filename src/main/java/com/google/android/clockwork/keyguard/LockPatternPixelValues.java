/*
 * Computes pixel positions for a 3x3 lock pattern grid on a square whose side is the default
 * display's width. The padding is a resource fraction of that width. The nine dots take the left,
 * centre and right columns and the top, middle and bottom rows derived from the padding, and
 * toString lists them row by row.
 */
package com.google.android.clockwork.keyguard;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class LockPatternPixelValues {
    public final int mDotSize;
    public final int mDisplayPadding;
    public final int mScreenWidth;
    public final float mApparentPadding;
    public final int mLeft;
    public final int mTop;
    public final int mRight;
    public final int mBottom;
    public final int mVerticalCenter;
    public final int mHorizontalCenter;

    public LockPatternPixelValues(Context context) {
        // Dot size in pixels, read from a resource by numeric id.
        int dotSize = context.getResources().getDimensionPixelSize(17105511);
        this.mDotSize = dotSize;
        Point outSize = new Point();
        ((WindowManager) context.getSystemService(WindowManager.class)).getDefaultDisplay().getSize(outSize);
        this.mScreenWidth = outSize.x;
        // A plain percentage fraction is applied to the screen width, so 10% of a 400-pixel width
        // gives a padding of 40.
        this.mApparentPadding = context.getResources().getFraction(com.google.android.apps.wearable.settings.R.fraction.lock_pattern_padding_percent, this.mScreenWidth, 1);
        this.mLeft = Math.round(this.mApparentPadding);
        this.mTop = Math.round(this.mApparentPadding);
        // Right and bottom both subtract the padding from the width, so the grid stays square.
        // Example: width 400 and padding 40 give left and top 40, right and bottom 360, and both
        // centres 200.
        this.mRight = Math.round(this.mScreenWidth - this.mApparentPadding);
        this.mBottom = Math.round(this.mScreenWidth - this.mApparentPadding);
        this.mVerticalCenter = Math.round((this.mTop + this.mBottom) / 2.0f);
        this.mHorizontalCenter = Math.round((this.mLeft + this.mRight) / 2.0f);
        int horizontalPadding = (int) this.mApparentPadding;
        // Subtracts from the padding a quarter of the space left after the padding and three dots.
        // Example: width 400, padding 40 and dot size 30 give (320 - 90) / 4 = 57 in integer
        // division, so 40 - 57 = -17.
        this.mDisplayPadding = horizontalPadding - (((this.mScreenWidth - (int) (2.0f * this.mApparentPadding)) - (dotSize * 3)) / 4);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("[");
        for (int i = 1; i <= 9; i++) {
            int dotRow = (i - 1) / 3;
            // Index i from 1 to 9 is split into row (i-1)/3 and column (i-1)%3. Rows 0, 1 and 2
            // map to top, vertical centre and bottom, and columns map to left, centre and right in
            // the same way.
            int dotY = dotRow != 0 ? dotRow != 1 ? this.mBottom : this.mVerticalCenter : this.mTop;
            int dotColumn = (i - 1) % 3;
            int dotX = dotColumn != 0 ? dotColumn != 1 ? this.mRight : this.mHorizontalCenter : this.mLeft;
            Point dot = new Point(dotX, dotY);
            builder.append(String.format("(%d, %d)", Integer.valueOf(dot.x), Integer.valueOf(dot.y)));
            if (i != 9) {
                builder.append("; ");
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
