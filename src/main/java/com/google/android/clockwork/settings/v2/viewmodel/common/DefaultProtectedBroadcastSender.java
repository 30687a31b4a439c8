/*
 * Sends intents as ordinary broadcasts through a stored Context.
 */
package com.google.android.clockwork.settings.v2.viewmodel.common;

import android.content.Context;
import android.content.Intent;

/** Default implementation of [ProtectedBroadcastSender] by sending real broadcast. */
public final class DefaultProtectedBroadcastSender implements ProtectedBroadcastSender {
    public Context context;

    public DefaultProtectedBroadcastSender(Context context) {
        // A null context throws NullPointerException here, at construction, rather than later at
        // send time.
        context.getClass();
        this.context = context;
    }

    public final void sendBroadcast(Intent intent) {
        // A null receiver permission means receivers need no permission to get the intent.
        context.sendBroadcast(intent, null);
    }

    public DefaultProtectedBroadcastSender() {}
}
