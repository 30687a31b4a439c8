// Stand-in for com.google.android.gms.wearable.NodeApi.NodeListener (peer connected/disconnected callbacks),
// which no served play-services-wearable has; a served interface can't take a nested type, so callers name this one.
package com.google.android.gms.wearable;

public interface NodeListener {
    void onPeerConnected(Node peer);

    void onPeerDisconnected(Node peer);
}
