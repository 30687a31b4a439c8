package com.google.android.clockwork.settings.connectivity;

/**
 * Abstract and declares no members or build steps.
 */
abstract class FastPairItem$Builder {
    public FastPairItem$Builder() {
    }
}
