package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health;

import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

/**
 * Controller for a settings numpad
 */
public final class SettingsNumpadController {
    public StateFlowImpl _textFlow;
    /**
     * Stored as a byte, so the limit can never exceed 127.
     */
    public byte maxPinLength;
    public WheelCircumferencePreference$$ExternalSyntheticLambda1 onConfirmClicked;
    /**
     * Read-only view for observers. Writes go through the mutable _textFlow.
     */
    public ReadonlyStateFlow textFlow;

    static {
        new SettingsNumpadController$Companion(0);
    }
}
