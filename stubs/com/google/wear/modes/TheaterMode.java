// Stand-in for the watch SDK's TheaterMode (com.google.wear.modes, not served by any registry): the
// theater mode state, kept in the process, starting off; listeners hear when it turns on or off.
package com.google.wear.modes;

public final class TheaterMode extends BaseMode {
    TheaterMode() {
        super(false);
    }
}
