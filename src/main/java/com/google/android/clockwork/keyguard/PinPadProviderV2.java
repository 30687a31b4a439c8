package com.google.android.clockwork.keyguard;

import com.google.android.clockwork.systemui.compose.numpad.NumPadButtonModel;

/**
 * Provides the pin pad button grid.
 */
public final class PinPadProviderV2 {

    /**
     * PinPadProviderV2Content passes these rows unchanged to NumPad.
     */
    public NumPadButtonModel[][] pinPadButtonRows;

}
