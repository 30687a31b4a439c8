// Stand-in for the watch SDK's TouchLockMode (com.google.wear.modes, not served by any registry): the
// touch lock state, kept in the process, starting off; listeners hear when it turns on or off.
package com.google.wear.modes;

public final class TouchLockMode extends BaseMode {
    TouchLockMode() {
        super(false);
    }
}
