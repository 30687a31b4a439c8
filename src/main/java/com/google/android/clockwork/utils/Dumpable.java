package com.google.android.clockwork.utils;

/**
 * Interface for a object that can dump its state.
 */
public interface Dumpable {

    /**
     * Writes the objects current state to the provided {@code ipw}.
     * @param verbose True if additional details should be added to the output.
     */
    void dumpState(IndentingPrintWriter ipw, boolean verbose);
}
