/*
 * Handles the done action on the custom-density field. It hides the field and the keyboard, then
 * reads the typed number as a screen width and converts it into a density: widthPixels * 160 /
 * input, rounded down. An input of 0 reapplies the stored custom density. Empty or unparsable
 * input changes nothing. A valid result is stored as the custom choice, selected in the list, and
 * applied.
 */
package com.google.android.clockwork.settings.developer;

import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

public final class DpiSettingsFragmentEditorActionListener
    implements TextView.OnEditorActionListener {

  public DpiSettingsFragment fragment;

  @Override
  public final boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    DpiSettingsFragment fragment = this.fragment;
    String inputText;
    int customDpiVal = 0;
    // A confirm key pressed down on a hardware keyboard counts the same as the done action.
    int actionFlag = (event != null
            && KeyEvent.isConfirmKey(event.getKeyCode())
            && event.getAction() == KeyEvent.ACTION_DOWN)
        ? 1
        : 0;
    // Other actions return false so the view handles them.
    if (actionId != EditorInfo.IME_ACTION_DONE && actionFlag == 0) {
      return false;
    }
    inputText = v.getText().toString();
    // The field and keyboard are hidden even when the input is then ignored.
    fragment.mCustomDpInput.setVisibility(View.GONE);
    fragment.mInputMethodManager.hideSoftInputFromWindow(v.getWindowToken(), 0);
    if (!TextUtils.isEmpty(inputText)) {
      int insertedVal;
      try {
        insertedVal = Integer.parseInt(inputText);
      } catch (NumberFormatException e) {
        // Too many digits for an int: like empty input, this leaves the density unchanged.
        return true;
      }
      // Zero reapplies the stored custom density.
      if (insertedVal == 0) {
        customDpiVal = fragment.mCurrentCustomDpi;
      } else {
        // Example: widthPixels 450 and input 300 give 72000 / 300 = 240 dpi; input 450 gives 160.
        int realDpiVal =
            fragment.mContext.getResources().getDisplayMetrics().widthPixels * 160;
        customDpiVal = (int) Math.floor((realDpiVal / (double) insertedVal));
        // A width above widthPixels * 160 gives 0 dpi, which is not applied.
        if (customDpiVal == 0) {
          return true;
        }
        if (Log.isLoggable(DpiSettingsFragment.TAG, Log.DEBUG)) {
          Log.d(DpiSettingsFragment.TAG, "Setting custom DPI as - " + customDpiVal);
        }
      }
      // Stored before updateDeviceDpi, which reads both fields.
      fragment.mCurrentCustomDpi = customDpiVal;
      fragment.mCurrentValue = "customDpi";
      fragment.mPrefDpiSettingsPreference.setValue("customDpi");
      fragment.updateDeviceDpi();
    }
    return true;
  }
}
