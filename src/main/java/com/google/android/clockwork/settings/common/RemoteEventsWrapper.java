/*
 * Mutable holder for the RemoteEvents library instance; INSTANCE's createNewInstance sets it after
 * construction.
 */
package com.google.android.clockwork.settings.common;

import com.google.android.libraries.wear.remoteevent.RemoteEvents;

class RemoteEventsWrapper {
    public RemoteEvents mRemoteEventsLib;

    public RemoteEventsWrapper() {
    }
}
