/*
 * Lays out a text label and a progress indicator view in a horizontal or vertical linear layout,
 * with the label on the side named by a gravity value. setViewGravity rebuilds the children
 * whenever the gravity changes, so label and progressIndicator must be set before it is called.
 */
package com.google.android.clockwork.common.wearable.wearmaterial.progressindicator;

import android.animation.Animator;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public final class WearProgressSpinnerIndicator extends LinearLayout {
  public int gravity;
  TextView label;
  View progressIndicator;
  public boolean isAggregatedVisible;

  protected WearProgressSpinnerIndicator() {
    super(null);
  }

  public void setViewGravity(int gravity) {
    // Passing the current gravity again causes no relayout. Gravity is stored only inside this
    // branch, so a call made while label is null is not remembered and has to be repeated once the
    // label exists.
    if (this.gravity != gravity && label != null) {
      this.gravity = gravity;
      // Children are cleared so each branch re-adds label and indicator in its own order; the
      // centered and default cases hide the label and add back only the indicator.
      removeAllViews();
      // Each labelled branch reuses the label's existing params and zeroes their margins, so the
      // label must already hold LinearLayout.LayoutParams or this cast fails.
      LinearLayout.LayoutParams layoutParams =
          (LinearLayout.LayoutParams) label.getLayoutParams();
      setGravity(Gravity.CENTER);
      switch (gravity) {
        // END adds the label first in a horizontal row, leaving the indicator at the end side.
        case Gravity.END:
          label.setVisibility(VISIBLE);
          layoutParams.setMargins(0, 0, 0, 0);
          label.setLayoutParams(layoutParams);
          setOrientation(HORIZONTAL);
          addView(label);
          addView(progressIndicator);

          break;
        // BOTTOM stacks the label above the indicator in a column.
        case Gravity.BOTTOM:
          label.setVisibility(VISIBLE);
          layoutParams.setMargins(0, 0, 0, 0);
          label.setLayoutParams(layoutParams);
          setOrientation(VERTICAL);
          addView(label);
          addView(progressIndicator);
          break;
        // START reverses END's order, placing the indicator before the label.
        case Gravity.START:
          label.setVisibility(VISIBLE);
          layoutParams.setMargins(0, 0, 0, 0);
          label.setLayoutParams(layoutParams);
          setOrientation(HORIZONTAL);
          addView(progressIndicator);
          addView(label);

          break;
        case Gravity.TOP:
          label.setVisibility(VISIBLE);
          layoutParams.setMargins(0, 0, 0, 0);
          label.setLayoutParams(layoutParams);
          setOrientation(VERTICAL);
          addView(progressIndicator);
          addView(label);
          break;
        case Gravity.CENTER:
        case Gravity.CENTER_HORIZONTAL:
        case Gravity.CENTER_VERTICAL:
        // Any other value falls here, including combined flags such as START|TOP. The label is
        // hidden, and orientation stays as the previous gravity left it.
        default:
          label.setVisibility(GONE);
          addView(progressIndicator);
          break;
      }
    }
  }

  @Override
  public final void onVisibilityAggregated(boolean visibility) {
    super.onVisibilityAggregated(visibility);
    if (isAggregatedVisible != visibility) {
      isAggregatedVisible = visibility;
      throw new NullPointerException();
    }
  }

  public Animator getAnimator() {
    throw new NullPointerException();
  }
}
