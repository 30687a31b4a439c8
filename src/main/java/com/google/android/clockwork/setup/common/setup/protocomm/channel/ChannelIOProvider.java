/*
 * Supplies the reader/writer pair for the setup protocol over one wearable channel and tears it
 * down again. acquire() connects the API client, arms a 30-second timeout, registers the channel
 * listener, then requests the input stream and, once that succeeds, the output stream; with both
 * in hand it wraps them in a ProtoStreamReader and ProtoStreamWriter and passes them to the
 * callback's onReady. Channel close events, stream failures, failed stream requests and the
 * timeout all reach handleConnectionError, which calls close() only while active. Setup steps and
 * close() share state under lock, and checks of active turn results that arrive after close() into
 * log lines.
 */
package com.google.android.clockwork.setup.common.setup.protocomm.channel;

import android.os.Handler;
import android.util.Log;

import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.setup.common.setup.comm.SetupMessageParser;
import com.google.android.clockwork.setup.common.setup.protocomm.ConnectionStateListener;
import com.google.android.clockwork.setup.common.setup.protocomm.IOProvider;
import com.google.android.clockwork.setup.common.setup.protocomm.stream.ProtoStreamReader;
import com.google.android.clockwork.setup.common.setup.protocomm.stream.ProtoStreamWriter;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.invoke.VarHandle;

public class ChannelIOProvider implements IOProvider {
    public ProtoStreamWriter streamWriter;
    public String timeoutCheckpoint;
    public SetupMessageParser parser;
    public Handler handler;
    public ProtoStreamReader streamReader;
    public Object lock;
    public String logId;
    public short timeout;
    public Runnable doTimeout;
    public ChannelApi.ChannelListener channelListener;
    public IOProvider.Callback callback;
    public IExecutors executors;
    public boolean active;
    public Channel channel;
    public ConnectionStateListener streamListener;
    public GoogleApiClient client;

    /**
     * Acts only on events for the channel this provider holds (error code 2); once close() has
     * cleared channel, equals against null is false, so later events are just logged.
     */
    public final void handleDisconnectError(Channel channel, String event, int closeReason,
            int appSpecificErrorCode) {
        logD("handleDisconnectError: %s (%d - %d)", event, Integer.valueOf(closeReason),
                Integer.valueOf(appSpecificErrorCode));
        if (!channel.equals(this.channel)) {
            logD("error related to a different channel");
        } else {
            handleConnectionError(2);
        }
    }

    /**
     * Debug log line carrying this instance's logId prefix.
     */
    public final void logD(String format, Object... args) {
        LogUtil.pLogDOrNotUser("ChannelIOProvider", this.logId, format, args);
    }

    public final void handleStreamError() {
        logD("handleStreamError");
        handleConnectionError(3);
    }

    /**
     * Common sink for error codes 1 (setup failure or timeout), 2 (channel closed) and 3 (stream
     * error); the code is only logged, and an active provider is closed whichever code arrives.
     */
    public final void handleConnectionError(int errorCode) {
        if (this.active) {
            close();
        } else {
            logD("error received while not active: %s", Integer.valueOf(errorCode));
        }
    }

    /**
     * The callback must be non-null, because doTimeout and the stream results call it without
     * checking.
     */
    public final void acquire(IOProvider.Callback callback) {
        logD("acquire");
        this.callback = callback;
        // Deadline for each setup stage, in milliseconds.
        this.timeout = 30000;
        // Connect the API client.
        this.client.connect();
        final Channel channel = this.channel;
        // With a channel the deadline covers getting both streams; without one, the end of this
        // method arms it for finding a nearby node instead.
        if (channel != null) {
            synchronized (this.lock) {
                // A provider already closed stops here without registering the listener or
                // requesting streams.
                if (!this.active) {
                    logD("handleChannel but not active");
                    return;
                }
                // Pending timeouts are removed before re-arming, so at most one doTimeout is
                // queued.
                this.handler.removeCallbacks(this.doTimeout);
                this.timeoutCheckpoint = null;
                if (this.timeout <= 0) {
                } else {
                    this.timeoutCheckpoint = "streams";
                    this.handler.postDelayed(this.doTimeout, this.timeout);
                }
            }
            logD("handleChannel");
            // Register the listener for wearable channel events of this channel.
            // The listener is enqueued before the stream requests, so close events during setup
            // reach handleDisconnectError.
            channel.addListener(this.client, this.channelListener);
            logD("getting input stream");
            PendingResult<Channel.GetInputStreamResult> inputStreamResult = channel.getInputStream(this.client);
            inputStreamResult.setResultCallback(new ResultCallback<Channel.GetInputStreamResult>() {
                @Override
                public final void onResult(final Channel.GetInputStreamResult inputResult) {
                    // The output stream is requested only after the input stream succeeds; either
                    // failure reports code 1 and so closes the provider.
                    if (inputResult.getStatus().isSuccess()) {
                        ChannelIOProvider.this.logD("got inputStream, getting output stream");
                        GoogleApiClient client = ChannelIOProvider.this.client;
                        PendingResult<Channel.GetOutputStreamResult> basePendingResult = channel.getOutputStream(client);
                        basePendingResult.setResultCallback(new ResultCallback<Channel.GetOutputStreamResult>() {
                            @Override
                            public final void onResult(Channel.GetOutputStreamResult outputResult) {
                                boolean isSuccess = outputResult.getStatus().isSuccess();
                                ChannelIOProvider channelIOProvider = ChannelIOProvider.this;
                                if (isSuccess) {
                                    channelIOProvider.logD("got output stream");
                                    InputStream inputStream = inputResult.getInputStream();
                                    OutputStream outputStream = outputResult.getOutputStream();
                                    ProtoStreamReader protoStreamReader;
                                    ProtoStreamWriter protoStreamWriter;
                                    // Holding the lock keeps stream creation exclusive with
                                    // close(): close() either ran first, so active is false and
                                    // this returns, or runs afterwards and closes both new
                                    // streams.
                                    synchronized (channelIOProvider.lock) {
                                        if (!channelIOProvider.active) {
                                            channelIOProvider.logD("handleStreamsReady but not active");
                                            return;
                                        }
                                        // Both streams arrived, so the pending "streams" timeout
                                        // is cancelled.
                                        channelIOProvider.handler.removeCallbacks(channelIOProvider.doTimeout);
                                        channelIOProvider.timeoutCheckpoint = null;
                                        channelIOProvider.logD("handleStreamsReady");
                                        protoStreamReader = new ProtoStreamReader(channelIOProvider.parser, channelIOProvider.executors, inputStream, channelIOProvider.streamListener);
                                        protoStreamWriter = new ProtoStreamWriter(channelIOProvider.executors, outputStream, channelIOProvider.streamListener);
                                        channelIOProvider.streamReader = protoStreamReader;
                                        channelIOProvider.streamWriter = protoStreamWriter;
                                    }
                                    // onReady is invoked after the lock is released.
                                    IOProvider.Callback readyCallback = channelIOProvider.callback;
                                    IOProvider.Result providerResult = new IOProvider.Result();
                                    providerResult.reader = protoStreamReader;
                                    providerResult.writer = protoStreamWriter;
                                    VarHandle.storeStoreFence();
                                    readyCallback.onReady(providerResult);
                                } else {
                                    channelIOProvider.logD("handleInitError: %s", "failed to get output stream");
                                    channelIOProvider.handleConnectionError(1);
                                }
                            }
                        });
                        return;
                    }
                    ChannelIOProvider.this.logD("handleInitError: %s", "failed to get input stream");
                    ChannelIOProvider.this.handleConnectionError(1);
                }
            });
            return;
        }
        // No channel: only the "nearby node" timeout is armed, and with timeout 30000 doTimeout
        // fires after 30 s unless close() cancels it first.
        this.handler.removeCallbacks(this.doTimeout);
        this.timeoutCheckpoint = null;
        if (this.timeout <= 0) {
            return;
        }
        this.timeoutCheckpoint = "nearby node";
        this.handler.postDelayed(this.doTimeout, this.timeout);
    }

    @Override
    public final void close() {
        logD("close");
        synchronized (this.lock) {
            this.handler.removeCallbacks(this.doTimeout);
            this.timeoutCheckpoint = null;
            if (!this.active) {
                String logId = this.logId;
                LogUtil.sLoggerImpl.getClass();
                Log.w("ChannelIOProvider", logId.concat("attempting to close() when already closed"));
                return;
            }
            if (this.streamReader != null) {
                try {
                    this.streamReader.close();
                } catch (IOException e) {
                    Object[] args = new Object[0];
                    LogUtil.pLogW("ChannelIOProvider", this.logId, e, "Exception closing stream reader", args);
                }
            }
            if (this.streamWriter != null) {
                try {
                    this.streamWriter.close();
                } catch (IOException e2) {
                    Object[] args2 = new Object[0];
                    LogUtil.pLogW("ChannelIOProvider", this.logId, e2, "Exception closing stream writer", args2);
                }
            }
            // The listener is removed before the channel is closed, and clearing channel makes
            // handleDisconnectError treat later events for the old channel as unrelated.
            if (this.channel != null) {
                GoogleApiClient client = this.client;
                ChannelApi.ChannelListener channelListener = this.channelListener;
                if (client == null) {
                    throw new NullPointerException("client is null");
                }
                if (channelListener == null) {
                    throw new NullPointerException("listener is null");
                }
                this.channel.removeListener(client, channelListener);
                this.channel.close(this.client);
                this.channel = null;
            }
            // The client is disconnected only when connected or connecting, so a client never
            // connected by acquire() is left alone.
            if (this.client.isConnected() || this.client.isConnecting()) {
                this.client.disconnect();
            }
            // Cleared last; afterwards late stream results, the state listener and
            // handleConnectionError take their not-active paths.
            this.active = false;
        }
    }
}
