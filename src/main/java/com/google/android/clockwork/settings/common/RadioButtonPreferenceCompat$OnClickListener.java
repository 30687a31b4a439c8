/*
 * Callback that receives the clicked RadioButtonPreferenceCompat instance.
 */
package com.google.android.clockwork.settings.common;

public interface RadioButtonPreferenceCompat$OnClickListener {
  void onRadioButtonClicked(RadioButtonPreferenceCompat preference);
}
