package com.google.android.clockwork.settings.v2.viewmodel.adapter.dialog;

import android.content.Context;

import com.android.settingslib.bluetooth.BroadcastSinkController$$ExternalSyntheticOutline0;
import com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health.WheelCircumferencePreference$$ExternalSyntheticLambda2;
import com.google.android.clockwork.systemui.compose.numpad.NumPadButtonModel;

import kotlin.SynchronizedLazyImpl;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.flow.ReadonlyStateFlow;

public final class SettingsNumberPadDialogAdapter extends DialogAdapter {

    public Context context;
    public ReadonlyStateFlow textEnteredFlow;
    /**
     * Must be set before any button is clicked. The digit and action lambdas call it without a
     * null check.
     */
    public Function1 numPadKeyPressed;
    public SynchronizedLazyImpl numPadButtons$delegate;
    public WheelCircumferencePreference$$ExternalSyntheticLambda2 onButtonClicked;

    /** Key codes of the digits 0 to 9, indexed by digit. */
    public static final int[] keyCodes;

    static
    {
        keyCodes = new int[]{7, 8, 9, 10, 11, 12, 13, 14, 15, 16};
    }

    public SettingsNumberPadDialogAdapter(final String name) {
        super(name);
    }

    /**
     * The label uses the int, but the key lookup uses the byte. For example, 256 shows "256" yet
     * wraps to byte 0 and sends the key code for 0.
     */
    public final NumPadButtonModel.TextButton createDigitButton(final int digit) {
        final byte digitByte = (byte) digit;
        return new NumPadButtonModel.TextButton(String.valueOf(digit), () -> {
            // The range check keeps keyCodes from being indexed out of bounds. Other values, such
            // as 10 or -1, go to the error helper and send nothing.
            if (digitByte >= 0 && digitByte < 10) {
                numPadKeyPressed.invoke(keyCodes[digitByte]);
            } else {
                BroadcastSinkController$$ExternalSyntheticOutline0.m$1(digitByte, "Invalid digit entered ", "SettingsNumberAdapter");
            }
            return Unit.INSTANCE;
        });
    }

    public static final class Companion {
        private Companion() {}
    }
}
