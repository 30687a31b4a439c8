/*
 * Image view that keeps a checked flag and shows it both on screen and to accessibility services.
 * setChecked stores the flag, refreshes drawable state so onCreateDrawableState can merge
 * state_checked, updates the spoken state description and sends a content-changed event.
 * Accessibility services see a checkable Button that stops offering click once it is checked.
 */
package com.google.android.clockwork.settings.system;

import android.content.Context;
import android.util.AttributeSet;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.Button;
import android.widget.Checkable;
import android.widget.ImageView;

import com.google.android.apps.wearable.settings.R;

/** Checkable image view. */
public class CheckableImageView extends ImageView implements Checkable {
  public static final int[] CHECKED_STATE_SET = {android.R.attr.state_checked};
  /**
   * @param context The Context the view is running in, through which it can access the current
   *     theme, resources, etc.
   * @param attrs The attributes of the XML tag that is inflating the view.
   */
  public CheckableImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  // Checkable:

  public boolean mChecked;

  @Override
  public final boolean isChecked() {
    return mChecked;
  }

  @Override
  public final void setChecked(boolean checked) {
    // Nothing happens when the value is unchanged, so repeated calls with the same value send no
    // redundant events.
    if (mChecked != checked) {
      mChecked = checked;
      refreshDrawableState();

      setStateDescription(mChecked ? getContext().getString(R.string.a11y_selected) : getContext().getString(R.string.a11y_not_selected));

      sendAccessibilityEvent(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED);
    }
  }

  @Override
  public final void toggle() {
    setChecked(!mChecked);
  }

  // View:

  @Override
  public final int[] onCreateDrawableState(int extraSpace) {
    // One extra slot is reserved so mergeDrawableStates has room for state_checked; the slot is
    // filled only while checked.
    final int[] drawableState = super.onCreateDrawableState(extraSpace + 1);
    if (mChecked) {
      mergeDrawableStates(drawableState, CHECKED_STATE_SET);
    }
    return drawableState;
  }

  @Override
  public final CharSequence getAccessibilityClassName() {
    // Reports the Button class name so accessibility services present the view as a button rather
    // than as an image.
    return Button.class.getName();
  }

  @Override
  public final void onInitializeAccessibilityEvent(AccessibilityEvent event) {
    super.onInitializeAccessibilityEvent(event);
    event.setChecked(mChecked);
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(info);
    info.setCheckable(true);
    info.setChecked(mChecked);
    // A checked node loses ACTION_CLICK and is marked not clickable; an unchecked node offers
    // click.
    if (mChecked) {
      info.setClickable(false);
      info.removeAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
    } else {
      info.setClickable(true);
      info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_CLICK);
    }
  }
}
