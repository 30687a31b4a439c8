/*
 * Turns pin pad key presses into a PIN of at most four characters and mirrors each change on a
 * PinPadEditView's four dots. onKeyPressed edits mPin, keeps the view's mCurrPinLength in step,
 * starts the matching dot's enable or reset animation, reports the change to accessibility, and
 * hands the PIN to the PinChecker once it has four characters. resetPasswordWithError plays the
 * wrong-password animation on all four dots with the view's staggered delays and clears both mPin
 * and the view's count.
 */
package com.google.android.clockwork.keyguard;

import android.graphics.drawable.AnimatedVectorDrawable;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;

public class PinPadController implements PinPadViewV2.PinPadListener, PinPadTextController {
    public final PinPadEditView mPinEdit;
    public final PinPadTextController$PinChecker mPinChecker;
    /**
     * Characters entered so far, always 0 to 4 long because further keys are refused at four.
     */
    public String mPin = "";

    public PinPadController(
            PinPadEditView pinEdit,
            PinPadTextController$PinChecker pinChecker) {
        this.mPinEdit = pinEdit;
        this.mPinChecker = pinChecker;
    }

    @Override
    public final void onKeyPressed(int keyCode) {
        PinPadEditView pinEdit = this.mPinEdit;
        // Any key makes the dot row visible, even one that is then ignored or refused.
        pinEdit.setVisibility(View.VISIBLE);
        String oldPin = this.mPin;
        int length;
        PinPadDot entry;
        // Delete drops the last character and resets that pip, and does nothing when the PIN is
        // already empty.
        if (keyCode == KeyEvent.KEYCODE_DEL) {
            int oldLength = oldPin.length();
            if (oldLength > 0) {
                // mPin is kept in entry order: index 0 is the first entered digit.
                this.mPin = this.mPin.substring(0, oldLength - 1);
                length = this.mPin.length();
                String pin = this.mPin;
                // Only reached with length 0 to 3, since oldLength was 1 to 4; the guard keeps the
                // dot index inside mPinEntries.
                if (length < 0 || length >= 4) {
                    Log.e(
                            "PinPadEditView",
                            "Mis-use of the API, the UI operates between 0 and PIN_LENGTH-1"
                                    + " index.");
                } else {
                    pinEdit.mCurrPinLength--;
                    entry = pinEdit.mPinEntries[length];
                    // All three sets are cancelled first so a running enable or error animation
                    // stops driving this dot's scale and color before the reset starts.
                    entry.mDotEnabledAnimatorSet.cancel();
                    entry.mDotResetAnimatorSet.cancel();
                    entry.mDotResetDueToWrongPasswordAnimatorSet.cancel();
                    entry.mDotResetAnimatorSet.setStartDelay(0L);
                    entry.mDotResetAnimatorSet.start();
                    // For "12" to "1": new text "1", before text "12", fromIndex 1, one character
                    // removed, none added.
                    pinEdit.sendAccessibilityEventTypeViewTextChanged(
                            pin, oldPin, oldPin.length() - 1, 1, 0);
                }
            }
            return;
        } else if (keyCode == KeyEvent.KEYCODE_ENTER) {
            // Enter is ignored because the PIN is checked as soon as it reaches four characters.
            return;
        } else if (oldPin.length() >= 4) {
            Log.w("FixedPinPadTextManager", "Password length restricted.");
            return;
        }
        char pinChar;
        if (7 <= keyCode && keyCode <= 16) {
            // KEYCODE_0..KEYCODE_9 map directly to '0'..'9'
            pinChar = (char) (keyCode + 41);
        } else {
            // Other keys take the character the default key map gives an ACTION_DOWN event for
            // that code.
            pinChar = (char) new KeyEvent(0, keyCode).getUnicodeChar();
        }
        this.mPin =
                new StringBuilder(this.mPin)
                        .append(pinChar)
                        .toString();
        // Index of the new character; for "123" plus '4' it is 3, so the fourth dot animates.
        length = this.mPin.length() - 1;
        String pin = this.mPin;
        if (length < 0 || length >= 4) {
            Log.e(
                    "PinPadEditView",
                    "Mis-use of the API, the UI operates between 0 and PIN_LENGTH-1 index.");
        } else {
            pinEdit.mCurrPinLength++;
            entry = pinEdit.mPinEntries[length];
            entry.mDotEnabledAnimatorSet.cancel();
            entry.mDotResetAnimatorSet.cancel();
            entry.mDotResetDueToWrongPasswordAnimatorSet.cancel();
            // Material 3 dots also run their animated vector drawable alongside the enabled set.
            if (PinPadDot.M3_PIPS_ENABLED) {
                if (entry.getDrawable() instanceof AnimatedVectorDrawable) {
                    ((AnimatedVectorDrawable) entry.getDrawable()).start();
                } else {
                    Log.w(
                            "PinPadDot",
                            "avd animation started when drawable is not an avd");
                }
            }
            entry.mDotEnabledAnimatorSet.start();
            pinEdit.sendAccessibilityEventTypeViewTextChanged(
                    pin, oldPin, oldPin.length(), 0, 1);
        }
        // check the PIN once it is complete
        if (this.mPin.length() == 4) {
            // mPin is left at four characters here; resetPasswordWithError or delete is what
            // shortens it.
            this.mPinChecker.check(this.mPin);
        }
    }

    @Override
    public final void resetPasswordWithError() {
        int i = 0;
        PinPadEditView pinEdit = this.mPinEdit;
        while (true) {
            if (i >= 4) {
                break;
            }
            PinPadDot entry = pinEdit.mPinEntries[i];
            // Delays come from PinPadEditView, so the order in which the dots start their error
            // animation is set by the view.
            int delay = pinEdit.mPinDelay[i];
            entry.mDotEnabledAnimatorSet.cancel();
            entry.mDotResetAnimatorSet.cancel();
            entry.mDotResetDueToWrongPasswordAnimatorSet.cancel();
            entry.mDotResetDueToWrongPasswordAnimatorSet.setStartDelay(delay);
            entry.mDotResetDueToWrongPasswordAnimatorSet.start();
            i++;
        }
        // Both counts return to zero together so the view's accessibility count and the
        // controller's text stay in step.
        pinEdit.mCurrPinLength = 0;
        this.mPin = "";
    }
}
