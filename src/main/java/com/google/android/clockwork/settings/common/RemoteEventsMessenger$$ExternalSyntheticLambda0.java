package com.google.android.clockwork.settings.common;

import com.google.android.libraries.wear.remoteevent.data.DeepLinkRemoteEvent;

/**
 * Captures the messenger, event and attempt limit for the send step.
 */
public final /* synthetic */ class RemoteEventsMessenger$$ExternalSyntheticLambda0 {
    public RemoteEventsMessenger messenger;
    public DeepLinkRemoteEvent event;
    public Integer integerValue;
}
