/*
 * A ScrollView that lets an attached ScrollUiMotionEventListener block generic motion events. When
 * the listener's ScrollUi presenter reports that scrolling up must be prevented, the event is
 * consumed without reaching ScrollView; otherwise ScrollView handles it as usual.
 */
package com.google.android.clockwork.telephony.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ScrollView;

public final class ListenableScrollView extends ScrollView {
    public ScrollUiMotionEventListener mMotionEventListener;

    public ListenableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ListenableScrollView(Context context) {
        super(context);
    }

    @Override
    public final boolean onGenericMotionEvent(MotionEvent motionEvent) {
        ScrollUiMotionEventListener scrollUiMotionEventListener = mMotionEventListener;
        // With no listener attached, nothing is blocked and the view behaves like a plain
        // ScrollView.
        boolean shouldPreventScrollUp = scrollUiMotionEventListener != null ? scrollUiMotionEventListener.ui.mPresenter.shouldPreventScrollUp() : false;
        if (!shouldPreventScrollUp) {
            return super.onGenericMotionEvent(motionEvent);
        }
        return shouldPreventScrollUp;
    }

    // Implemented by whoever decides whether generic motion events are swallowed.
    public interface OnGenericMotionEventListener {
    }
}
