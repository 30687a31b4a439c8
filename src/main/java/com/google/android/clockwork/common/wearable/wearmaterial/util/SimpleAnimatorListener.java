/*
 * Turns the Animator end callback into onAnimationComplete, which subclasses override and which
 * runs only when the run was not cancelled.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.util;

import android.animation.Animator;

/** A simple Listener that only triggers complete when animation doesn't get cancelled. */
public class SimpleAnimatorListener implements Animator.AnimatorListener {
  public boolean wasCancelled;

  public void onAnimationComplete() {}

  @Override
  public final void onAnimationCancel(Animator animation) {
    // Android calls onAnimationEnd after onAnimationCancel, so this flag is what suppresses
    // completion.
    wasCancelled = true;
  }

  @Override
  public void onAnimationEnd(Animator animation) {
    if (!wasCancelled) {
      onAnimationComplete();
    }
  }

  @Override
  public final void onAnimationRepeat(Animator animation) {}

  @Override
  public final void onAnimationStart(Animator animation) {
    // Reset on each start, so a cancel in one run does not block completion of the next.
    wasCancelled = false;
  }
}
