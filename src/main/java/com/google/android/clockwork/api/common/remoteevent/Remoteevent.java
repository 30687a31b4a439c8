/*
 * Holds no members; the private constructor keeps other classes from creating it.
 */
package com.google.android.clockwork.api.common.remoteevent;

public final class Remoteevent {
    private Remoteevent() {
    }
}
