/*
 * Runs API calls against an already connected set of clients. zzb adds each call to the
 * pending-result tracker, looks up its client by key, and either runs doExecute or fails the call
 * at once. zzd, zze, zzg and zzh do nothing here, while zzi and zzj forward to the zzbf manager,
 * calling its zzj first. A DeadObjectException that escapes a call becomes a handler message
 * carrying a zzaf, which later calls zzi(1) on this object.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.Api$AnyClientKey;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.BaseGmsClient;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.wearable.internal.zzaw;

public final class zzah implements zzbc {
    public zzbf zza;

    @Override // com.google.android.gms.common.api.internal.zzbc
    public final BaseImplementation$ApiMethodImpl zza(zzaw operation) {
        zzb(operation);
        return operation;
    }

    @Override // com.google.android.gms.common.api.internal.zzbc
    public final BaseImplementation$ApiMethodImpl zzb(BaseImplementation$ApiMethodImpl apiMethodImpl) {
        zzbf manager = this.zza;
        try {
            zzbb apiClient = manager.zzg;
            zzdi pendingResultTracker = apiClient.zzi;
            // The call is added to the tracker's set, and given the tracker's zzc in its zze
            // reference, before it runs, so it is tracked even when it fails right away.
            pendingResultTracker.zzb.add(apiMethodImpl);
            apiMethodImpl.zze.set(pendingResultTracker.zzc);
            Api$AnyClientKey clientKey = apiMethodImpl.clientKey;
            Api$Client client = (Api$Client) apiClient.zzc.get(clientKey);
            // A null lookup means the call's Api was not among the client's Apis, and this throws.
            Preconditions.checkNotNull(client, "Appropriate Api was not requested.");
            // The call runs when its client is connected or when the manager's zzb has no entry
            // for the key; otherwise it fails with Status code 17 without touching the client.
            if (((BaseGmsClient) client).isConnected() || !manager.zzb.containsKey(clientKey)) {
                try {
                    apiMethodImpl.doExecute(client);
                } catch (DeadObjectException e) {
                    apiMethodImpl.setFailedResult(new Status(8, e.getLocalizedMessage(), null, null));
                    throw e;
                } catch (RemoteException e) {
                    apiMethodImpl.setFailedResult(new Status(8, e.getLocalizedMessage(), null, null));
                }
                return apiMethodImpl;
            }
            apiMethodImpl.setFailedResult(new Status(17, null, null, null));
            return apiMethodImpl;
        } catch (DeadObjectException e) {
            // The remote side died; report a suspended connection on the handler thread.
            zzaf suspendedTask = new zzaf(this, this);
            Handler handler = manager.zzm;
            // The message has what 1 and the zzaf as its object; the call is returned to the
            // caller already failed.
            handler.sendMessage(handler.obtainMessage(1, suspendedTask));
            return apiMethodImpl;
        }
    }

    @Override // com.google.android.gms.common.api.internal.zzbc
    public final void zzd() {
    }

    @Override // com.google.android.gms.common.api.internal.zzbc
    public final void zze() {
    }

    @Override // com.google.android.gms.common.api.internal.zzbc
    public final void zzg(Bundle bundle) {
    }

    @Override // com.google.android.gms.common.api.internal.zzbc
    public final void zzh(ConnectionResult connectionResult, Api api, boolean z) {
    }

    @Override // com.google.android.gms.common.api.internal.zzbc
    public final void zzi(int i) {
        zzbf manager = this.zza;
        // The manager's zzj runs before zzh.zzc is given the cause i.
        manager.zzj();
        manager.zzh.zzc(i);
    }

    @Override // com.google.android.gms.common.api.internal.zzbc
    public final boolean zzj() {
        zzbf manager = this.zza;
        // getClass acts only as a null check on zzg; the method always returns true.
        manager.zzg.getClass();
        manager.zzj();
        return true;
    }
}
