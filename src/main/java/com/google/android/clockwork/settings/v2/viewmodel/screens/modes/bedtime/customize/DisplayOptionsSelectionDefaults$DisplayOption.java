/*
 * A value type for a display option; it declares no fields, and toString always reports label,
 * value and secondaryLabel as null.
 */
package com.google.android.clockwork.settings.v2.viewmodel.screens.modes.bedtime.customize;

public final class DisplayOptionsSelectionDefaults$DisplayOption {
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DisplayOptionsSelectionDefaults$DisplayOption)) {
            return false;
        }
        // Any two DisplayOption instances compare equal, since only the type is checked.
        return true;
    }

    @Override
    public final int hashCode() {
        throw null;
    }

    @Override
    public final String toString() {
        return "DisplayOption(label=null, value=null, secondaryLabel=null)";
    }
}
