package com.google.android.clockwork.settings.common.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.ScrollView;

import com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput.RotaryInputHapticsHelper;
import com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput.RotaryInputHapticsHelper$$ExternalSyntheticLambda0;
import com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput.RotaryInputHapticsHelper$$ExternalSyntheticLambda1;
import com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput.RotaryInputHapticsHelper$$ExternalSyntheticLambda2;

/**
 * ScrollView that feeds scroll changes, generic motion such as rotary input, and touches into one
 * rotary haptics helper.
 */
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
     * Called from both constructors, so every instance gets one helper shared by all three
     * listeners.
     */
    public final void init() {
        RotaryInputHapticsHelper rotaryInputHapticsHelper = new RotaryInputHapticsHelper(getContext(), this);
        // Added to the view tree observer, which reports scrolls anywhere in the tree, not only in
        // this view.
        ViewTreeObserver viewTreeObserver = getViewTreeObserver();
        RotaryInputHapticsHelper$$ExternalSyntheticLambda0 scrollListener = new RotaryInputHapticsHelper$$ExternalSyntheticLambda0();
        scrollListener.f$0 = rotaryInputHapticsHelper;
        viewTreeObserver.addOnScrollChangedListener(scrollListener);
        RotaryInputHapticsHelper$$ExternalSyntheticLambda1 genericMotionListener = new RotaryInputHapticsHelper$$ExternalSyntheticLambda1();
        genericMotionListener.f$0 = rotaryInputHapticsHelper;
        // A view holds a single generic-motion and a single touch listener; setting another later
        // replaces these and cuts the helper off from those events.
        setOnGenericMotionListener(genericMotionListener);
        RotaryInputHapticsHelper$$ExternalSyntheticLambda2 touchListener = new RotaryInputHapticsHelper$$ExternalSyntheticLambda2();
        touchListener.f$0 = rotaryInputHapticsHelper;
        setOnTouchListener(touchListener);
    }
}
