package com.google.android.clockwork.setup.common.setup.protocomm.channel;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import androidx.collection.ArrayMap;

import com.google.android.clockwork.common.concurrent.IExecutors;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.protocomm.gms.ContextWearableClientProvider;
import com.google.android.clockwork.setup.common.setup.comm.SetupMessageParser;
import com.google.android.clockwork.setup.common.setup.protocomm.ConnectionStateListener;
import com.google.android.gms.auth.api.signin.internal.zze;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.internal.zzbb;
import com.google.android.gms.common.api.internal.zzt;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.ClientSettings;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.signin.SignInOptions;
import com.google.android.gms.signin.zza;
import com.google.android.gms.signin.zzd;
import com.google.android.gms.wearable.Channel;
import com.google.android.gms.wearable.ChannelApi$ChannelListener;
import com.google.android.gms.wearable.Wearable;
import com.google.android.gms.wearable.internal.zzdo;

import java.lang.invoke.VarHandle;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Builds a ChannelIOProvider around an existing channel. The provider starts active, so close()
 * does real work even before acquire().
 */
public class ChannelIOProvider$Builder {
    public ContextWearableClientProvider clientProvider;
    public Channel channel;
    public IExecutors executors;
    public SetupMessageParser parser;

    public final ChannelIOProvider build() {
        // A channel is required. clientProvider and parser are null-checked through getClass(),
        // which throws NullPointerException on null; executors is not checked.
        if (channel == null) {
            throw new IllegalStateException();
        }
        clientProvider.getClass();
        parser.getClass();
        ContextWearableClientProvider contextWearableClientProvider =
                this.clientProvider;
        SetupMessageParser parser = this.parser;
        IExecutors executors = this.executors;
        Channel channel = this.channel;
        final ChannelIOProvider channelIOProvider = new ChannelIOProvider();
        // new Handler() binds to the looper of the thread calling build(), so timeouts run on that
        // thread, and that thread needs a prepared Looper.
        channelIOProvider.handler = new Handler();
        channelIOProvider.lock = new Object();
        // A timeout of 0 arms nothing until acquire() sets it to 30 s.
        channelIOProvider.timeout = 0;
        channelIOProvider.doTimeout = new Runnable() {
            @Override
            public final void run() {
                // callback is set in acquire() before any timeout is posted. onTimeout runs before
                // the close that error 1 triggers.
                String timeoutCheckpoint = channelIOProvider.timeoutCheckpoint;
                String str = channelIOProvider.logId;
                LogUtil.sLoggerImpl.getClass();
                Log.w("ChannelIOProvider", str.concat("timeout waiting for " + timeoutCheckpoint));
                synchronized (channelIOProvider.lock) {
                    channelIOProvider.callback.onTimeout();
                    channelIOProvider.logD("handleInitError: %s", "Timed out waiting for " + channelIOProvider.timeoutCheckpoint);
                    channelIOProvider.handleConnectionError(1);
                }
            }
        };
        VarHandle.storeStoreFence();
        channelIOProvider.channelListener = new ChannelApi$ChannelListener() {
            // Opening needs no action. Each close event passes its own name to
            // handleDisconnectError, which ignores other channels.
            public void onChannelOpened(Channel channel) {
            }

            public void onChannelClosed(Channel channel, int i, int i2) {
                channelIOProvider.handleDisconnectError(channel, "onChannelClosed", i, i2);
            }

            public void onInputClosed(Channel channel, int i, int i2) {
                channelIOProvider.handleDisconnectError(channel, "onInputClosed", i, i2);
            }

            public void onOutputClosed(Channel channel, int i, int i2) {
                channelIOProvider.handleDisconnectError(channel, "onOutputClosed", i, i2);
            }
        };
        VarHandle.storeStoreFence();
        channelIOProvider.streamListener = new ConnectionStateListener() {
            @Override
            public void onError(int i) {
                channelIOProvider.handleStreamError();
            }

            @Override
            public void onStateChanged(int i) {
                channelIOProvider.logD("StreamListener.onStateChanged: %s", Integer.valueOf(i));
                if (channelIOProvider.active && i == 1) {
                    channelIOProvider.logD("stream disconnected while active, reporting error");
                    channelIOProvider.handleStreamError();
                }
            }
        };
        Context context =
                contextWearableClientProvider.mContext;
        // Build a Wearable API client for this context.
        Set requiredScopes = new HashSet<>();
        Set allScopes = new HashSet<>();
        ArrayMap optionalApiSettings = new ArrayMap(0);
        ArrayMap apis = new ArrayMap(0);
        GoogleApiAvailability apiAvailability = GoogleApiAvailability.zzc;
        zza signInBuilder = zzd.zzc;
        ArrayList connectionCallbacks = new ArrayList<>();
        ArrayList connectionFailedListeners = new ArrayList<>();
        Looper mainLooper = context.getMainLooper();
        String packageName = context.getPackageName();
        String contextClassName = context.getClass().getName();
        // Wearable.API is the only API and is added with no options. Its implied scopes go into
        // both sets, so the sets are equal and the scope check below cannot throw.
        Api wearableApi = Wearable.API;
        Preconditions.checkNotNull(wearableApi, "Api must not be null");
        apis.put(wearableApi, null);
        List impliedScopes = wearableApi.zza.getImpliedScopes();
        allScopes.addAll(impliedScopes);
        requiredScopes.addAll(impliedScopes);
        Preconditions.checkArgument("must call addApi() to add at least one API", !apis.isEmpty());
        SignInOptions signInOptions = SignInOptions.DEFAULT;
        Api signInOptionsApi = zzd.zzg;
        if (apis.containsKey(signInOptionsApi)) {
            signInOptions = (SignInOptions) apis.get(signInOptionsApi);
        }
        ClientSettings settings = new ClientSettings(requiredScopes, optionalApiSettings, packageName, contextClassName, signInOptions);
        Map optionalApis = settings.zzd;
        ArrayMap apiOptionalFlags = new ArrayMap(0);
        ArrayMap clients = new ArrayMap(0);
        ArrayList callbackProxies = new ArrayList<>();
        Api signInApi = null;
        for (Object key : apis.keySet()) {
            Api api = (Api) key;
            Object apiOptions = apis.get(api);
            boolean optional = optionalApis.get(api) != null;
            apiOptionalFlags.put(api, optional);
            zzt callbackProxy = new zzt();
            callbackProxy.zza = api;
            callbackProxy.zzb = optional;
            callbackProxies.add(callbackProxy);
            // Each client is built on the main looper, not on the looper of the Handler above.
            Api$Client apiClient = api.zza.buildClient(context, mainLooper, settings, apiOptions, callbackProxy, callbackProxy);
            clients.put(api.zzb, apiClient);
            BaseGmsClient gmsClient = (BaseGmsClient) apiClient;
            if (gmsClient instanceof zze) {
                // Only one client of type zze may be present; a second one throws.
                if (signInApi != null) {
                    throw new IllegalStateException(api.zzc + " cannot be used with " + signInApi.zzc);
                }
                signInApi = api;
            }
        }
        if (signInApi != null && !requiredScopes.equals(allScopes)) {
            throw new IllegalStateException("Must not set scopes in GoogleApiClient.Builder when using "
                    + signInApi.zzc + ". Set account in GoogleSignInOptions.Builder instead.");
        }
        int signInMode = zzbb.zzd(clients.values(), true);
        ReentrantLock clientLock = new ReentrantLock();
        zzbb client = new zzbb(context, clientLock, mainLooper, settings, apiAvailability, signInBuilder,
                apiOptionalFlags, connectionCallbacks, connectionFailedListeners, clients, -1, signInMode, callbackProxies);
        Set allClients = GoogleApiClient.zza;
        // The shared client set is guarded by its own monitor.
        synchronized (allClients) {
            allClients.add(client);
        }
        channelIOProvider.client = client;
        channelIOProvider.parser = parser;
        channelIOProvider.executors = executors;
        String nodeId;
        String path;
        if (channel != null) {
            channelIOProvider.channel = channel;
            // channel was checked at the start, so the provider always starts active and holding
            // it.
            channelIOProvider.active = true;
            zzdo channelInfo = (zzdo) channel;
            nodeId = channelInfo.zzb;
            path = channelInfo.zzc;
        } else {
            path = null;
            nodeId = null;
        }
        // The log prefix joins node id and path with no separator; for example, "node1" and
        // "/setup" give "node1/setup".
        channelIOProvider.logId = LogUtil.instancePrefix(channelIOProvider, nodeId + path);
        // The fence keeps all the field stores above ordered before the caller stores the provider
        // reference anywhere.
        VarHandle.storeStoreFence();
        return channelIOProvider;
    }
}
