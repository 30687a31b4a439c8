/*
 * Colors the final character of edited text with the span held in mColorSpan, doing all work once
 * an edit completes; the two earlier callbacks are empty.
 */
package com.google.android.clockwork.telephony.formatters;

import android.text.Editable;
import android.text.Spannable;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

/**
 * Highlights the last character in text using a ForegroundColorSpan.
 */
public class LastCharacterHighlightingTextWatcher implements TextWatcher {
  public ForegroundColorSpan mColorSpan;

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(Editable s) {
    if (s.length() > 0) {
      // Skipped for empty text. For "123" the span covers index 2 to 3, and setting the same span
      // object again moves its range.
      s.setSpan(mColorSpan, s.length() - 1, s.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
  }
}
