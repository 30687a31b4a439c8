package com.google.android.clockwork.host;

import com.google.android.gms.wearable.DataEventBuffer;
import com.google.android.gms.wearable.MessageEvent;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.WearableListenerService;

/**
 * The process's wearable listener service: Play Services delivers data, message and peer events here, and each goes
 * to the one {@link ListenerDispatcher}, which hands it to the listeners registered through WearableHost per feature.
 */
public class DispatchingWearableListenerService extends WearableListenerService {
    static final ListenerDispatcher listener = new ListenerDispatcher();

    @Override
    public void onDataChanged(DataEventBuffer dataEvents) {
        listener.onDataChanged(dataEvents);
    }

    @Override
    public void onMessageReceived(MessageEvent messageEvent) {
        listener.onMessageReceived(messageEvent);
    }

    @Override
    public void onPeerConnected(Node peer) {
        listener.onPeerConnected(peer);
    }

    @Override
    public void onPeerDisconnected(Node peer) {
        listener.onPeerDisconnected(peer);
    }
}
