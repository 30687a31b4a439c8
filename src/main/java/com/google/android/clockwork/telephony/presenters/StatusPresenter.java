/*
 * Keeps the status area's number field and its preview in step with the number model. After each
 * added character it checks the number against a secret-code pattern. It also cross-fades the two
 * views as the dialer scrolls. Each number callback edits both text fields, then refreshes the
 * emergency-mode visibility of the emergency text, action preview and backspace.
 */
package com.google.android.clockwork.telephony.presenters;

import android.telephony.TelephonyManager;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.google.android.clockwork.telephony.DialpadHost;
import com.google.android.clockwork.telephony.models.CallStateModel;
import com.google.android.clockwork.telephony.models.NumberModel;
import com.google.android.clockwork.telephony.models.NumberModel$OnNumberChangedListener;
import com.google.android.clockwork.telephony.models.ScrollModel;
import com.google.android.clockwork.telephony.models.ScrollModel$OnFractionScrolledDownChangedListener;
import com.google.android.clockwork.telephony.views.StatusUi;

import java.util.regex.Matcher;

/**
 * The status presenter handles changing the number entered in text boxes and checking for secret
 * codes.
 */
public class StatusPresenter
    implements NumberModel$OnNumberChangedListener,
        ScrollModel$OnFractionScrolledDownChangedListener {

  public TelephonyManager mTelephonyManager;
  public NumberModel mNumberModel;
  public ScrollModel mScrollModel;
  public CallStateModel mCallStateModel;
  public StatusUi mUi;

  public DialpadHost mHost;
  /**
   * Group 2 of each match is read as the code, so the pattern needs at least two groups.
   */
  public Matcher mSecretCodePatternMatcher;

  @Override
  public void onCharacterAdded(char number) {
    // The views get only the new character; NumPadPresenter adds it to the model before notifying,
    // so the matcher below sees the full number.
    mUi.mNumber.getEditableText().append(number);
    mUi.mNumberPreview.getEditableText().append(number);
    updateEmergencyTextVisibility();
    mSecretCodePatternMatcher.reset(mNumberModel.mNumberBuilder.toString());
    // On any match the number is cleared, whether or not the code is forwarded; clear notifies the
    // model's listeners of the empty number.
    if (mSecretCodePatternMatcher.find()) {
      final String secretCode = mSecretCodePatternMatcher.group(2);
      // Only this one fixed code is passed to sendDialerSpecialCode; other matching codes are just
      // cleared.
      if (secretCode.equals("37468378")) {
        mTelephonyManager.sendDialerSpecialCode(secretCode);
      }
      mNumberModel.clear();
    }
  }

  @Override
  public void onLastCharacterRemoved() {
    final EditText editText = mUi.mNumber;
    // NumberModel fires this only after it actually removed a character, so the field is expected
    // to hold at least one.
    final int currentTextLength = editText.length();
    editText
        .getEditableText()
        .delete(currentTextLength - 1, currentTextLength);

    mUi.mNumberPreview
        .getEditableText()
        .delete(currentTextLength - 1, currentTextLength);

    updateEmergencyTextVisibility();
  }

  @Override
  public void onNumberCleared() {
    final Editable editableText = mUi.mNumber.getEditableText();
    editableText.clear();
    editableText.append("");

    final Editable previewText = mUi.mNumberPreview.getEditableText();
    previewText.clear();
    previewText.append("");

    updateEmergencyTextVisibility();
  }

  public final void updateEmergencyTextVisibility() {
    // Outside emergency mode these views are left untouched.
    if (mCallStateModel.mEmergencyCall) {
      boolean isNumberEmpty = mNumberModel.mNumberBuilder.toString().isEmpty();
      // Update the visibility of the action preview, backspace, and emergency text
      if (isNumberEmpty) {
        mUi.mEmergencyText.setVisibility(View.VISIBLE);
        mUi.mActionPreview.setVisibility(View.GONE);
        mUi.mBackspace.setVisibility(View.GONE);
      } else {
        mUi.mEmergencyText.setVisibility(View.GONE);
        mUi.mActionPreview.setVisibility(View.VISIBLE);
        // Only show the backspace if it is not currently faded out
        if (mUi.mBackspace.getAlpha() > 0.05f) {
          mUi.mBackspace.setVisibility(View.VISIBLE);
        }
      }
    }
  }

  @Override
  public void onFractionScrolledDownChanged(float fraction) {
    // Preview views follow the scroll fraction and the editing views its inverse; at fraction 0.3
    // the preview is 0.3 opaque and the number 0.7.
    mUi.mActionPreview.setAlpha(fraction);
    mUi.mNumberPreview.setAlpha(fraction);
    float inverseFraction = 1.0f - fraction;
    mUi.mNumber.setAlpha(inverseFraction);
    mUi.mAction.setAlpha(inverseFraction);
    mUi.mBackspace.setAlpha(inverseFraction);
    // Backspace is removed once nearly invisible: at fraction 0.97 the inverse 0.03 is below 0.05.
    mUi.mBackspace.setVisibility(inverseFraction < 0.05f ? View.GONE : View.VISIBLE);
  }
}
