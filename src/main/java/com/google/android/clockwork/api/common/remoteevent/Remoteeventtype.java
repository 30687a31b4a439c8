/*
 * Empty holder class with only a private constructor, so other classes cannot create it.
 */
package com.google.android.clockwork.api.common.remoteevent;

public final class Remoteeventtype {
    private Remoteeventtype() {
    }
}
