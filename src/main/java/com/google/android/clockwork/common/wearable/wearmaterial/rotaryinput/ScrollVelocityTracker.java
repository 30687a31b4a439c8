package com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput;

import android.view.MotionEvent;

/** Interface to track the velocity of motion events that scroll a view. */
public interface ScrollVelocityTracker {

  /** Handles adding information about a motion event to the velocity tracker. */
  default void addMovement(MotionEvent event) {}

  /** Method to be called once all motion events have been added to the velocity tracker. */
  default void computeCurrentVelocity() {}

  /** Returns the current scroll velocity. */
  default float getScrollVelocity() {
    // The defaults record nothing, so the velocity is 0 unless an implementation overrides these
    // methods.
    return 0;
  }
}
