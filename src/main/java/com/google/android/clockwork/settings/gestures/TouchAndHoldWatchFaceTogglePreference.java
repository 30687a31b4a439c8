/*
 * Switch preference for touch-and-hold on the watch face. Its dialog gets a turn-off title and a
 * message about disabling the feature at construction, and its value is not persisted.
 */
package com.google.android.clockwork.settings.gestures;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.AcceptDenySwitchPreferenceCompat;

public class TouchAndHoldWatchFaceTogglePreference extends AcceptDenySwitchPreferenceCompat {
  public TouchAndHoldWatchFaceTogglePreference(Context context, AttributeSet attributeSet) {
    super(context, attributeSet);
    setKey("pref_touchAndHoldWatchFace");
    setTitle(R.string.pref_touchAndHoldWatchFace);
    setDialogTitle(R.string.app_alert_title_turn_off);
    // getText returns a CharSequence, so any styling in the string resource is kept.
    this.mDialogMessage = context.getResources().getText(R.string.disable_touch_and_hold_watchface);
    this.setPersistent(false);
  }

  public TouchAndHoldWatchFaceTogglePreference(Context context) {
    super(context);
    setKey("pref_touchAndHoldWatchFace");
    setTitle(R.string.pref_touchAndHoldWatchFace);
    setDialogTitle(R.string.app_alert_title_turn_off);
    // Mirrors the attribute constructor; keep the two in step so that XML-inflated and
    // code-created instances get the same title, dialog and persistence.
    this.mDialogMessage = context.getResources().getText(R.string.disable_touch_and_hold_watchface);

    this.setPersistent(false);
  }
}
