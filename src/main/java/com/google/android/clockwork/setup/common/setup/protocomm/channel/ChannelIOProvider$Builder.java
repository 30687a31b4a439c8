/*
 * Assembles a ChannelIOProvider for one wearable channel from a client provider, executors and a
 * message parser. build() checks its inputs, then wires three callbacks into the new provider: a
 * timeout runnable, a channel listener that turns close events into disconnect errors, and a
 * stream state listener that turns stream failures into stream errors. It also creates a Wearable
 * API client from the provider's context and derives the log prefix from the channel's node id and
 * path. The returned provider is not yet connected; the client is connected and streams are opened
 * only when acquire() is called.
 */
package com.google.android.clockwork.setup.common.setup.protocomm.channel;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.protocomm.gms.ContextWearableClientProvider;
import com.google.android.clockwork.setup.common.setup.comm.SetupMessageParser;
import com.google.android.clockwork.setup.common.setup.protocomm.ConnectionStateListener;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;
import com.google.android.gms.wearable.Wearable;

import java.lang.invoke.VarHandle;

public class ChannelIOProvider$Builder {
    /**
     * Inputs set by the caller before build(); channel is required, and clientProvider and parser
     * must be non-null.
     */
    public ContextWearableClientProvider clientProvider;
    public Channel channel;
    public IExecutors executors;
    public SetupMessageParser parser;

    public final ChannelIOProvider build() {
        // A missing channel fails with IllegalStateException before anything is created.
        if (channel == null) {
            throw new IllegalStateException();
        }
        // These getClass() calls throw NullPointerException when clientProvider or parser is null.
        clientProvider.getClass();
        parser.getClass();
        ContextWearableClientProvider contextWearableClientProvider =
                this.clientProvider;
        SetupMessageParser parser = this.parser;
        IExecutors executors = this.executors;
        Channel channel = this.channel;
        final ChannelIOProvider channelIOProvider = new ChannelIOProvider();
        // The no-argument Handler binds to the calling thread's Looper, so build() must run on a
        // thread that has one; doTimeout later runs on that thread.
        channelIOProvider.handler = new Handler();
        channelIOProvider.lock = new Object();
        // Timeout starts at 0; acquire() sets it to 30000 ms before any doTimeout is scheduled.
        channelIOProvider.timeout = 0;
        // Runs when a setup stage misses its deadline: it logs the pending checkpoint ("streams"
        // or "nearby node"), notifies the callback, then reports error code 1, which closes the
        // provider if it is still active.
        channelIOProvider.doTimeout = new Runnable() {
            @Override
            public final void run() {
                String timeoutCheckpoint = channelIOProvider.timeoutCheckpoint;
                String logId = channelIOProvider.logId;
                LogUtil.sLoggerImpl.getClass();
                Log.w("ChannelIOProvider", logId.concat("timeout waiting for " + timeoutCheckpoint));
                synchronized (channelIOProvider.lock) {
                    channelIOProvider.callback.onTimeout();
                    channelIOProvider.logD("handleInitError: %s", "Timed out waiting for " + channelIOProvider.timeoutCheckpoint);
                    channelIOProvider.handleConnectionError(1);
                }
            }
        };
        // Store-store fence: the field writes above become visible before the stores that follow.
        VarHandle.storeStoreFence();
        // Each close event (whole channel, input side or output side) is forwarded with its name
        // and reason codes; events for any other channel are only logged. Opening needs no action.
        channelIOProvider.channelListener = new ChannelApi.ChannelListener() {
            public void onChannelOpened(Channel channel) {
            }

            public void onChannelClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
                channelIOProvider.handleDisconnectError(channel, "onChannelClosed", closeReason,
                        appSpecificErrorCode);
            }

            public void onInputClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
                channelIOProvider.handleDisconnectError(channel, "onInputClosed", closeReason,
                        appSpecificErrorCode);
            }

            public void onOutputClosed(Channel channel, int closeReason, int appSpecificErrorCode) {
                channelIOProvider.handleDisconnectError(channel, "onOutputClosed", closeReason,
                        appSpecificErrorCode);
            }
        };
        VarHandle.storeStoreFence();
        // Reader and writer report here; any error, or state 1 while active, becomes error code 3,
        // which closes the provider.
        channelIOProvider.streamListener = new ConnectionStateListener() {
            @Override
            public void onError(int error) {
                channelIOProvider.handleStreamError();
            }

            @Override
            public void onStateChanged(int state) {
                channelIOProvider.logD("StreamListener.onStateChanged: %s", Integer.valueOf(state));
                // State 1 counts as a disconnect only while active; after close() has cleared
                // active it is only logged.
                if (channelIOProvider.active && state == 1) {
                    channelIOProvider.logD("stream disconnected while active, reporting error");
                    channelIOProvider.handleStreamError();
                }
            }
        };
        Context context =
                contextWearableClientProvider.mContext;
        // Build a Wearable API client for this context. Wearable.API is the only API, added with
        // no options.
        GoogleApiClient client = new GoogleApiClient.Builder(context).addApi(Wearable.API).build();
        channelIOProvider.client = client;
        channelIOProvider.parser = parser;
        channelIOProvider.executors = executors;
        String nodeId;
        String path;
        // With a channel the provider starts active; node id and path are joined with no
        // separator, so node "n1" and path "/setup" give "n1/setup" for the log prefix.
        if (channel != null) {
            channelIOProvider.channel = channel;
            channelIOProvider.active = true;
            nodeId = channel.getNodeId();
            path = channel.getPath();
        } else {
            path = null;
            nodeId = null;
        }
        channelIOProvider.logId = LogUtil.instancePrefix(channelIOProvider, nodeId + path);
        VarHandle.storeStoreFence();
        return channelIOProvider;
    }
}
