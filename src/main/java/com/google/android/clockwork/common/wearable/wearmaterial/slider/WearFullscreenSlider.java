/*
 * Constraint layout holding decrement and increment circular buttons. It adds a global layout
 * listener to its view tree observer when attached to a window and removes one when detached, so
 * registration follows the window lifecycle.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.slider;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.clockwork.common.wearable.wearmaterial.button.WearCircularButton;

public class WearFullscreenSlider extends ConstraintLayout 
{
    WearCircularButton decrementButton;
    WearCircularButton incrementButton;

    protected WearFullscreenSlider() {
        super(null);
    }

    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalLayoutListener(null);
    }

    public final void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalLayoutListener(null);
        super.onDetachedFromWindow();
    }
}
