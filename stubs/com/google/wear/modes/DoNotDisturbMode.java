// Stand-in for the watch SDK's DoNotDisturbMode (com.google.wear.modes, not served by any registry): the
// do-not-disturb mode state, kept in the process, starting off; listeners hear when it turns on or off.
package com.google.wear.modes;

public final class DoNotDisturbMode extends BaseMode {
    DoNotDisturbMode() {
        super(false);
    }
}
