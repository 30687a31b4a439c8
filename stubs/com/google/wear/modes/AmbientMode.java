// Stand-in for the watch SDK's AmbientMode (com.google.wear.modes, not served by any registry): the
// always-on screen state, kept in the process, starting off; listeners hear when it turns on or off.
package com.google.wear.modes;

public final class AmbientMode extends BaseMode {
    AmbientMode() {
        super(false);
    }
}
