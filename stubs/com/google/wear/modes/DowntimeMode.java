// Stand-in for the watch SDK's DowntimeMode (com.google.wear.modes, not served by any registry): the
// downtime mode state, kept in the process, starting off; listeners hear when it turns on or off.
package com.google.wear.modes;

public final class DowntimeMode extends BaseMode {
    DowntimeMode() {
        super(false);
    }
}
