// Stand-in for the watch SDK's BedtimeMode (com.google.wear.modes, not served by any registry): the
// bedtime mode state, kept in the process, starting off; listeners hear when it turns on or off.
package com.google.wear.modes;

public final class BedtimeMode extends BaseMode {
    BedtimeMode() {
        super(false);
    }
}
