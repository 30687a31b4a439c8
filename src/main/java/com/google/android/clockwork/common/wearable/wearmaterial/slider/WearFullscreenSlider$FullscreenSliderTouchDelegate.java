/*
 * Touch delegate built with no bounds rectangle and no delegate view that overrides both plain
 * touch handling and touch-exploration hover handling, each reading the event's x and y first.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.slider;

import android.view.MotionEvent;
import android.view.TouchDelegate;

// Sub-class of TouchDelegate
class WearFullscreenSlider$FullscreenSliderTouchDelegate extends TouchDelegate 
{
    protected WearFullscreenSlider$FullscreenSliderTouchDelegate() {
        super(null, null);
    }

    public final boolean onTouchExplorationHoverEvent(MotionEvent motionEvent) {
        motionEvent.getX();
        motionEvent.getY();
        throw null;
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        motionEvent.getX();
        motionEvent.getY();
        throw null;
    }
}
