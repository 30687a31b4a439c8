/*
 * Provides a scroll view that passes scroll changes, generic motion and touch events to a rotary
 * input haptics helper, so scrolling can produce haptic feedback. Both constructors run the same
 * setup.
 */
package com.google.android.clockwork.settings.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput.RotaryInputHapticsHelper;

public class HapticScrollView extends ScrollView {
    public HapticScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public HapticScrollView(Context context) {
        super(context);
        init();
    }

    /**
     * Each call creates a new helper and adds another scroll listener to the tree observer. The
     * touch and generic motion listeners replace any set earlier, including any set by a caller
     * before this.
     */
    public final void init() {
        RotaryInputHapticsHelper rotaryInputHapticsHelper = new RotaryInputHapticsHelper(getContext(), this);
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        viewTreeObserver.addOnScrollChangedListener(rotaryInputHapticsHelper::onScrollChanged);
        setOnGenericMotionListener(rotaryInputHapticsHelper::onGenericMotion);
        setOnTouchListener(rotaryInputHapticsHelper::onTouch);
    }
}
