/*
 * Sets up an accept/deny switch preference for keeping the screen on. Both constructors apply the
 * same key, title, dialog title and dialog message, and they turn off persistence, so the stored
 * switch value is not handled by this preference.
 */
package com.google.android.clockwork.settings.display;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.apps.wearable.settings.R;
import com.google.android.clockwork.settings.common.AcceptDenySwitchPreferenceCompat;

/** Switch preference for forcing the screen to stay on. */
public class ForceScreenOnPreference extends AcceptDenySwitchPreferenceCompat {

  public ForceScreenOnPreference(Context context) {
    super(context);
    setKey("pref_forceScreenOn");
    setTitle(R.string.pref_forceScreenOn);
    setDialogTitle(R.string.force_screen_on);
    mDialogMessage = getContext().getString(R.string.force_screen_on_subtitle);
    // With mPersistent false, the switch state is not saved under pref_forceScreenOn by the
    // preference itself.
    setPersistent(false);
  }

  /**
   * Repeats the one-argument setup, so preferences created from XML attributes match those created
   * in code.
   */
  public ForceScreenOnPreference(Context context, AttributeSet attrs) {
    super(context, attrs);
    setKey("pref_forceScreenOn");
    setTitle(R.string.pref_forceScreenOn);
    setDialogTitle(R.string.force_screen_on);
    mDialogMessage = getContext().getString(R.string.force_screen_on_subtitle);
    setPersistent(false);
  }
}
