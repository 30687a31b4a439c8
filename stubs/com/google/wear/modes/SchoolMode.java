// Stand-in for the watch SDK's SchoolMode (com.google.wear.modes, not served by any registry): the
// school mode state, kept in the process, starting off; listeners hear when it turns on or off.
package com.google.wear.modes;

public final class SchoolMode extends BaseMode {
    SchoolMode() {
        super(false);
    }
}
