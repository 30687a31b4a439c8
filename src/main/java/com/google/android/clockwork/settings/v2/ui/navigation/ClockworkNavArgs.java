/*
 * Holder class with a private constructor; loading the class creates one unused instance.
 */
package com.google.android.clockwork.settings.v2.ui.navigation;

public final class ClockworkNavArgs {
    static {
        new ClockworkNavArgs();
    }

    private ClockworkNavArgs() {
    }
}
