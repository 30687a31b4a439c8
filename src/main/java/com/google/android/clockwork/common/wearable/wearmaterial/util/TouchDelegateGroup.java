/*
 * A TouchDelegate with no bounds and no delegate view. Each of its overrides throws a
 * NullPointerException through throw null, so any touch, hover or accessibility query sent to it
 * throws.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.accessibility.AccessibilityNodeInfo;

/** A touch delegate whose members are not implemented and always throw. */
public final class TouchDelegateGroup extends TouchDelegate {
  @Override
  public final AccessibilityNodeInfo.TouchDelegateInfo getTouchDelegateInfo() {
    throw null;
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    throw null;
  }

  @Override
  public final boolean onTouchExplorationHoverEvent(MotionEvent event) {
    throw null;
  }

  protected TouchDelegateGroup() {
    super(null, null);
  }
}
