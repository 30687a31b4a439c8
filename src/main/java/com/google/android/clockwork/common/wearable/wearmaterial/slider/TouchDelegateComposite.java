/*
 * Forwards each touch event to every delegate in its list, and reports it handled if the base
 * delegate or any listed one handled it.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.slider;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;

import java.util.ArrayList;

class TouchDelegateComposite extends TouchDelegate
{
    final ArrayList delegates = new ArrayList();

    public TouchDelegateComposite(View view) {
        super(new Rect(), view);
    }

    public final boolean onTouchEvent(MotionEvent motionEvent) {
        boolean handled = super.onTouchEvent(motionEvent);
        float x = motionEvent.getX();
        float y = motionEvent.getY();
        int size = this.delegates.size();
        for (int i = 0; i < size; i++) {
            handled |= ((TouchDelegate) this.delegates.get(i)).onTouchEvent(motionEvent);
            // A delegate may shift the event into its own target view's coordinates, so the
            // original location is restored before the next delegate sees it.
            motionEvent.setLocation(x, y);
        }
        return handled;
    }
}
