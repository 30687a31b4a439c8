package com.google.android.clockwork.settings.v2.ui.navigation;

import kotlinx.coroutines.sync.MutexImpl$$ExternalSyntheticBUOutline0;

public final class ClockworkNavArgsKt {
    public static final String macAddressOrThrow(ScreenArguments $this$macAddressOrThrow) {
        // A null receiver fails here with NullPointerException before the lookup.
        $this$macAddressOrThrow.getClass();
        // A missing key and a key stored as null both take the throwing path below.
        Object value = $this$macAddressOrThrow.stateHandle.get("macAddress");
        if (value != null) {
            // A stored value of another type fails this cast with ClassCastException.
            return (String) value;
        }
        // Throws with the given message.
        MutexImpl$$ExternalSyntheticBUOutline0.m("Required 'macAddress' parameter not supplied.");
        // Never reached, since the call above throws.
        return null;
    }

    public static final String modeIdOrThrow(ScreenArguments $this$modeIdOrThrow) {
        $this$modeIdOrThrow.getClass();
        Object value = $this$modeIdOrThrow.stateHandle.get("modeId");
        if (value != null) {
            return (String) value;
        }
        MutexImpl$$ExternalSyntheticBUOutline0.m("Required 'modeId' parameter not supplied.");
        return null;
    }

    public static final String packageNameOrThrow(ScreenArguments $this$packageNameOrThrow) {
        $this$packageNameOrThrow.getClass();
        Object value = $this$packageNameOrThrow.stateHandle.get("packageName");
        if (value != null) {
            return (String) value;
        }
        MutexImpl$$ExternalSyntheticBUOutline0.m("Required 'packageName' parameter not supplied.");
        return null;
    }
}
