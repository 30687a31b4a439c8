// Stand-in for the watch SDK's TiltToWake (com.google.wear.modes, not served by any registry): the
// tilt-to-wake state, kept in the process, starting on; listeners hear when it turns on or off.
package com.google.wear.modes;

public final class TiltToWake extends BaseMode {
    TiltToWake() {
        super(true);
    }
}
