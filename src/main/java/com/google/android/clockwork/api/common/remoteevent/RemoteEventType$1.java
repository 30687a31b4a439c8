/*
 * Empty helper with no state; RemoteEventType's static initializer creates it once.
 */
package com.google.android.clockwork.api.common.remoteevent;

class RemoteEventType$1 {
    public RemoteEventType$1() {
    }
}
