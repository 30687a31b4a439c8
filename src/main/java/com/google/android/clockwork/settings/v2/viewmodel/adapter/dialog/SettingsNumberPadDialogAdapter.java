/*
 * Supplies the button models of a number-pad dialog and turns presses into key codes passed to
 * numPadKeyPressed. The grid comes lazily from a NumPadAction built in the constructor, which
 * calls createDigitButton for each digit. numPadKeyPressed is not set here, so it must be assigned
 * before any button is pressed.
 */
package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import android.content.Context;

import android.util.Log;
import com.google.android.clockwork.systemui.compose.numpad.NumPadButtonModel;

import kotlin.Lazy;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.StateFlow;

public final class SettingsNumberPadDialogAdapter extends DialogAdapter {

    public Context context;
    public StateFlow<String> textEnteredFlow;
    public Function1<Integer, Unit> numPadKeyPressed;
    public Lazy numPadButtons$delegate;
    public kotlin.jvm.functions.Function0<Unit> onButtonClicked;

    /** Key codes of the digits 0 to 9, indexed by digit. */
    public static final int[] keyCodes;

    static
    {
        // keyCodes[d] is 7 + d, so digit 5 maps to 12.
        keyCodes = new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    }

    public SettingsNumberPadDialogAdapter(final String name) {
        super(name);
        NumPadAction buttons = new NumPadAction((byte) 0);
        buttons.adapter = this;
        // The grid is built only when getNumPadButtons is first called, then reused.
        numPadButtons$delegate = kotlin.LazyKt.lazy(buttons);
    }

    /** The rows of the pad: digits 1 to 9, then delete, 0 and enter. */
    public final NumPadButtonModel[][] getNumPadButtons() {
        return (NumPadButtonModel[][]) numPadButtons$delegate.getValue();
    }

    public final NumPadButtonModel.TextButton createDigitButton(final int digit) {
        final byte digitByte = (byte) digit;
        return new NumPadButtonModel.TextButton(String.valueOf(digit), () -> {
            // Only 0 to 9 can index keyCodes; any other value logs a warning and sends no key
            // code.
            if (digitByte >= 0 && digitByte < 10) {
                numPadKeyPressed.invoke(keyCodes[digitByte]);
            } else {
                Log.w("SettingsNumberAdapter", "Invalid digit entered " + digitByte);
            }
            return Unit.INSTANCE;
        }, true);
    }

    public static final class Companion {
        private Companion() {}
    }
}
