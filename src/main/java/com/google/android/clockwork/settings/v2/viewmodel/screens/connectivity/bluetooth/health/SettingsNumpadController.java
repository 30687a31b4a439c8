package com.google.android.clockwork.settings.v2.viewmodel.screens.connectivity.bluetooth.health;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

/**
 * Controller for a settings numpad
 */
public final class SettingsNumpadController {
    public MutableStateFlow<String> _textFlow = StateFlowKt.MutableStateFlow("");
    /**
     * Stored as a byte, so the limit can never exceed 127.
     */
    public byte maxPinLength;
    public Function1<? super String, Boolean> onConfirmClicked;
    /**
     * Read-only view for observers. Writes go through the mutable _textFlow.
     */
    public StateFlow<String> textFlow = FlowKt.asStateFlow(_textFlow);

    /**
     * A digit key (codes 7 to 16) is added while the text is shorter than maxPinLength; delete (67)
     * drops the last digit; enter (66) hands the text to onConfirmClicked.
     */
    public final void onKeyPressed(int keyCode) {
        String text = _textFlow.getValue();
        if (keyCode >= 7 && keyCode <= 16) {
            if (text.length() < maxPinLength) {
                _textFlow.setValue(text + (keyCode - 7));
            }
        } else if (keyCode == 67) {
            if (!text.isEmpty()) {
                _textFlow.setValue(text.substring(0, text.length() - 1));
            }
        } else if (keyCode == 66) {
            onConfirmClicked.invoke(text);
        }
    }

    static {
        new SettingsNumpadController$Companion(0);
    }
}
