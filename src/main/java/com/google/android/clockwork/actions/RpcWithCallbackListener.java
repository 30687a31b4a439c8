package com.google.android.clockwork.actions;

import com.google.android.gms.wearable.MessageEvent;

/** Hears rpcs that WearableHostWithRpcCallback receives for its feature; the result provider gets a callback to answer with. */
public interface RpcWithCallbackListener {
    void onRpcReceived(MessageEvent event);

    void onRpcReceived(MessageEvent event, ResultCallback callback);
}
