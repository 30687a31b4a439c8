// Stand-in for the watch's wearable shared library (com.google.android.wearable, a system library
// no registry serves): its version, which androidx.wear's ambient support checks before use.
package com.google.android.wearable;

public final class WearableSharedLib {
    private WearableSharedLib() {}

    /** The library's API version: this stand-in offers the ambient controller (version 1 and up). */
    public static int version() {
        return 1;
    }
}
