/*
 * Supports lift-to-activate while touch exploration is on. On hover enter the view is made
 * unclickable, and on hover exit inside its bounds the view is clicked and its saved clickable
 * state restored.
 */
package com.google.android.clockwork.keyguard;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.accessibility.AccessibilityManager;

class LiftToActivateListener implements View.OnHoverListener {
    public AccessibilityManager mAccessibilityManager;
    /**
     * Clickable state saved on hover enter and put back on hover exit.
     */
    public boolean mCachedClickableState;

    @Override // android.view.View.OnHoverListener
    public final boolean onHover(View v, MotionEvent event) {
        if (this.mAccessibilityManager.isEnabled() && this.mAccessibilityManager.isTouchExplorationEnabled()) {
            int action = event.getActionMasked();
            switch (action) {
                // 9 and 10 are MotionEvent.ACTION_HOVER_ENTER and ACTION_HOVER_EXIT.
                case 9:
                    this.mCachedClickableState = v.isClickable();
                    v.setClickable(false);
                    break;
                case 10:
                    int x = (int) event.getX();
                    int y = (int) event.getY();
                    // The bounds test is strict, so a lift exactly on an edge, at 0 or at the
                    // width or height, does not click.
                    if (x > 0 && x < v.getWidth() && y < v.getHeight() && y > 0) {
                        v.performClick();
                    }
                    v.setClickable(this.mCachedClickableState);
                    break;
            }
        }
        // Every event is still forwarded to the view's own hover handling, and returning true
        // marks the event as consumed.
        v.onHoverEvent(event);
        return true;
    }

    public LiftToActivateListener() {}

    public LiftToActivateListener(Context context) {
        this.mAccessibilityManager = context.getSystemService(AccessibilityManager.class);
    }
}
