package com.google.android.clockwork.host;

import com.google.android.clockwork.utils.Dumpable;
import com.google.android.clockwork.utils.IndentingPrintWriter;
import com.google.android.gms.common.api.GoogleApiClient;

/** Holds one of WearableHost's Play Services clients; its dump names the client and its connection state. */
class ClientManager implements Dumpable {
    private final GoogleApiClient mClient;

    ClientManager(GoogleApiClient client) {
        mClient = client;
    }

    @Override
    public void dumpState(IndentingPrintWriter writer, boolean verbose) {
        writer.println(mClient + (mClient.isConnected() ? " connected"
                : mClient.isConnecting() ? " connecting" : " disconnected"));
    }
}
