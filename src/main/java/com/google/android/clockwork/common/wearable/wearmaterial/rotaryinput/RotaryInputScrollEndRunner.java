/*
 * Snaps a list to its nearest item once a scroll ends. It reads the list, snap helper and enabled
 * flag from its RotaryInputLinearSnapHelper.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.rotaryinput;

import android.view.View;

import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Runnable that handles scroll events ending in a {@link RecyclerView} by snapping the list to the
 * nearest item.
 */
public final class RotaryInputScrollEndRunner implements Runnable {
  public RotaryInputLinearSnapHelper helper;

  @Override
  public final void run() {
    RecyclerView recyclerView = helper.recyclerView;
    LinearSnapHelper linearSnapHelper = helper.linearSnapHelper;
    // This return, like the null layout manager and null snap view returns below, exits before
    // isLastInputRotary is cleared.
    if (!helper.snappingEnabled || linearSnapHelper == null) {
      return;
    }
    RecyclerView.LayoutManager layoutMgr = recyclerView.getLayoutManager();
    if (layoutMgr == null) {
      return;
    }
    View snapView = linearSnapHelper.findSnapView(layoutMgr);
    if (snapView == null) {
      return;
    }
    // The result is an {x, y} pair in pixels. For example, {0, 0} means the nearest item is
    // already aligned, so no scroll is started.
    int[] snapDistance = linearSnapHelper.calculateDistanceToFinalSnap(layoutMgr, snapView);
    if (snapDistance[0] != 0 || snapDistance[1] != 0) {
      recyclerView.smoothScrollBy(snapDistance[0], snapDistance[1]);
    }
    // Reached only when a snap view was found, whether or not a scroll was needed.
    helper.isLastInputRotary = false;
  }
}
