package com.google.android.clockwork.keyguard;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.ImageView;

// To load icon button in AccessibilityTraversal properly by setting the className as Button.
public class PinPadImageButton extends ImageView {
    /**
     * Only this two-argument constructor exists, so the view is meant for XML inflation.
     */
    public PinPadImageButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final CharSequence getAccessibilityClassName() {
        return Button.class.getName();
    }
}
