package com.google.android.clockwork.telephony.models;

import java.util.HashSet;

/**
 * The scroll position of the dialpad, whose content runs from the status area at the top to the
 * numpad at the bottom, seen through a window of the display's height.
 */
public class ScrollModel {
    public HashSet<ScrollModel$OnFractionScrolledDownChangedListener> mScrollFractionListeners;
    public HashSet<ScrollModel$OnScrollRequestListener> mScrollRequestListeners;
    public int mDisplayHeight;
    public int mCurrentY;
    public int mContentHeight;

    /**
     * How far the content is scrolled toward the numpad: 0 at the top, 1 at the bottom. Content no
     * taller than the display shows the numpad whole, which counts as 1. For example, content of
     * 900 px on a 450 px display scrolled to 225 gives 0.5.
     */
    public float getFractionScrolledDown() {
        int range = mContentHeight - mDisplayHeight;
        if (range <= 0) {
            return 1f;
        }
        return Math.max(0f, Math.min(1f, (float) mCurrentY / range));
    }
}
