/*
 * Restricted switch preference for tilt-to-wake that is not persisted. On each click it sets an
 * informational icon, a title and a message for its dialog before passing the click to the parent
 * class.
 */
package com.google.android.clockwork.settings.gestures;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.RestrictedAcceptDenySwitchPreference;

public class TiltToWakeTogglePreference extends RestrictedAcceptDenySwitchPreference {
  public TiltToWakeTogglePreference(Context context) {
    super(context);
    setKey("pref_tiltToWake");
    setTitle(R.string.pref_tiltToWake);

    setPersistent(false);
  }

  public TiltToWakeTogglePreference(Context context, AttributeSet attr) {
    super(context, attr);
    setKey("pref_tiltToWake");
    setTitle(R.string.pref_tiltToWake);

    setPersistent(false);
  }

  @Override
  public final void onClick() {
    // These fields are assigned before super.onClick() so the parent's click handling sees them.
    // The message is read from resources again on every click.
    this.mIconResId = R.drawable.ic_info_outline_white;
    setDialogTitle(R.string.enable_tilt_to_wake_dialog_title);
    this.mDialogMessage = getContext().getString(R.string.enable_tilt_to_wake);
    super.onClick();
  }
}
