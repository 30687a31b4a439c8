/*
 * Uses one instance per role. As the list's change listener, it stores the chosen value in the
 * fragment and applies it. As the custom setting's click listener, it clears and shows the hidden
 * EditText and forces the keyboard open so a value can be typed.
 */
package com.google.android.clockwork.settings.developer;

import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.preference.Preference;

public final class DpiSettingsFragmentPreferenceListener
    implements Preference.OnPreferenceChangeListener, Preference.OnPreferenceClickListener {

  public DpiSettingsFragment fragment;

  @Override
  public boolean onPreferenceChange(Preference preference, Object objectValue) {
    DpiSettingsFragment fragment = this.fragment;
    Object value = objectValue;
    // equals is a plain comparison, so a value of another type simply falls through.
    if ("defaultDpi".equals((CharSequence) value)) {
      // Mark default size as selected.
      if (Log.isLoggable(DpiSettingsFragment.TAG, Log.DEBUG)) {
        Log.d(DpiSettingsFragment.TAG, "Clearing forced display density.");
      }
      fragment.mCurrentValue = "defaultDpi";
    } else if ("customDpi".equals((CharSequence) value)) {
      fragment.mCurrentValue = "customDpi";
    } else {
      // A numeric string; updateDeviceDpi parses it.
      fragment.mCurrentValue = value.toString();
    }
    fragment.updateDeviceDpi();
    // true lets the ListPreference keep the new value.
    return true;
  }

  @Override
  public boolean onPreferenceClick(Preference preference) {
    DpiSettingsFragment fragment = this.fragment;
    // Cleared so text from an earlier entry is not submitted again.
    fragment.mCustomDpInput.getText().clear();
    fragment.mCustomDpInput.setVisibility(View.VISIBLE);
    fragment.mCustomDpInput.requestFocus();
    fragment.mInputMethodManager.showSoftInput(fragment.mCustomDpInput, InputMethodManager.SHOW_FORCED);
    return true;
  }
}
