/*
 * Hands a channel listener and its ListenerHolder to the wearable client's router as a pending API
 * call. doExecute reads a string and filter array from zzc, builds a zzta request that carries the
 * holder, and calls the router's zza with the listener, either bare or wrapped in zzpu.
 * Afterwards, or when createFailedResult runs instead, the listener and holder references are
 * cleared. zzc, zza and zzb must be set before execution.
 */
package com.google.android.gms.wearable.internal;

import android.content.IntentFilter;
import android.os.RemoteException;

import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.ListenerHolder;
import com.google.android.gms.wearable.ChannelApi$ChannelListener;

public final class zzi extends zzaw {
    public zzdl zzc;
    /**
     * The listener, typed Object here and cast to ChannelApi$ChannelListener in doExecute.
     */
    public Object zza;
    public ListenerHolder zzb;

    @Override
    public final Result createFailedResult(Status status) {
        // Clearing both references means a failed call no longer keeps the listener reachable; the
        // Status doubles as the Result.
        this.zza = null;
        this.zzb = null;
        return status;
    }

    @Override
    public final void doExecute(Api$Client wearableClientImpl) throws RemoteException {
        zzdl listenerRegistration = this.zzc;
        zzsj channelClient = (zzsj) wearableClientImpl;
        Object obj = this.zza;
        ListenerHolder listenerHolder = this.zzb;
        String str = listenerRegistration.zza;
        IntentFilter[] intentFilterArr = listenerRegistration.zzb;
        zzmq channelRouter = channelClient.zzg;
        // A null string sends the bare listener with a request built from the filters alone;
        // otherwise the same string goes into both the zzpu wrapper and the request.
        if (str == null) {
            zzta channelRequest = new zzta(intentFilterArr, null);
            // getClass() serves as a null check: a null holder throws NullPointerException before
            // the router is called.
            listenerHolder.getClass();
            channelRequest.zzh = listenerHolder;
            channelRouter.zza(channelClient, this, (ChannelApi$ChannelListener) obj, channelRequest);
        } else {
            zzpu channelListenerWrapper = new zzpu(str, (ChannelApi$ChannelListener) obj);
            zzta channelRequest2 = new zzta(intentFilterArr, str);
            listenerHolder.getClass();
            channelRequest2.zzh = listenerHolder;
            channelRouter.zza(channelClient, this, channelListenerWrapper, channelRequest2);
        }
        this.zza = null;
        this.zzb = null;
    }

    public zzi(GoogleApiClient googleApiClient) {
        super(googleApiClient);
    }
}
