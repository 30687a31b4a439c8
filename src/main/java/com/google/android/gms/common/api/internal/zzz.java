/*
 * Joins an anonymous and an authenticated zzbf client into one connection reported to the owner
 * zzb. Each client's callbacks store its result in zzj or zzk and call zzp. Once the outcome is
 * settled, zzp reports success or failure to zzb and releases the sign-in channels held in zzg.
 * zzn holds the mode: zzq sets 2, zzz raises 0 to 1, and a delivered result resets it to 0. API
 * calls are routed by client key, and authenticated calls fail with status 4 while sign-in is
 * required.
 */
package com.google.android.gms.common.api.internal;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api$Client;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.libs.punchclock.threads.TracingHandler;
import com.google.android.gms.wearable.internal.zzaw;

import java.io.FileDescriptor;
import java.io.PrintWriter;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.Lock;

public final class zzz implements zzca {
    public Context zza;
    public zzbb zzb;
    public Looper zzc;
    // Anonymous client.
    public zzbf zzd;
    // Authenticated client.
    public zzbf zze;
    /**
     * Maps each API client key to the zzbf serving it; zze and zzf look calls up here.
     */
    public Map zzf;
    // Sign-in channels released once a connection attempt has finished.
    public Set zzg;
    /**
     * Its sign-in intent is wrapped in the status-4 failure; it may be null.
     */
    public Api$Client zzh;
    /**
     * Hint bundle merged from anonymous successes and handed to zzb on success in mode 2.
     */
    public Bundle zzi;
    // Last result of the anonymous client.
    public ConnectionResult zzj;
    // Last result of the authenticated client.
    public ConnectionResult zzk;
    /**
     * Set by the first suspension from either client, so the second suspension reports to zzb and
     * clears it.
     */
    public boolean zzl;
    public Lock zzm;
    // Connection mode; 0 means CONNECTION_MODE_NONE.
    public byte zzn;

    // Reports the combined outcome once both clients have a result.
    public static void zzp(zzz manager) {
        ConnectionResult anonResult = manager.zzj;
        zzbf authClient = manager.zze;
        zzbf anonClient = manager.zzd;
        // Example: zzj succeeded and zzk has code 4, so zzD is true and the whole connection
        // counts as successful even though sign-in is still needed.
        if(anonResult != null && anonResult.isSuccess())
        {
            ConnectionResult authResult = manager.zzk;
            if(authResult != null && authResult.isSuccess() || manager.zzD())
            {
                byte mode = manager.zzn;
                // Mode 1 gives zzb nothing and only releases channels. Mode 2 passes zzi to zzb.
                // Mode 0 only logs.
                if(mode != 1)
                {
                    if(mode == 2)
                    {
                        zzbb owner = manager.zzb;
                        Preconditions.checkNotNull(owner);
                        owner.zzb(manager.zzi);
                        manager.zzC();
                    } else
                    {
                        Log.wtf("CompositeGAC", "Attempted to call success callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new AssertionError());
                    }
                } else
                {
                    manager.zzC();
                }

                manager.zzn = 0;
                return;
            }

            ConnectionResult authFailure = manager.zzk;
            // A null zzk means the authenticated client has not answered yet, so nothing is
            // reported.
            if(authFailure != null)
            {
                // In mode 1 only the channels are released, and zzn is left at 1.
                if(manager.zzn == 1)
                {
                    manager.zzC();
                    return;
                }
                manager.zzB(authFailure);
                anonClient.zzr$1();
                return;
            }
        } else if(anonResult != null)
        {
            ConnectionResult authResult = manager.zzk;
            // The anonymous client failed but the authenticated one succeeded, so the
            // authenticated client is disconnected and the anonymous failure is reported.
            if(authResult != null && authResult.isSuccess())
            {
                authClient.zzr$1();
                ConnectionResult anonFailure = manager.zzj;
                Preconditions.checkNotNull(anonFailure);
                manager.zzB(anonFailure);
                return;
            }

            ConnectionResult authFailure = manager.zzk;
            if(authFailure != null)
            {
                // When both failed, the result of the client with the lower zzf wins, and ties go
                // to the anonymous result. Example: authClient.zzf 1 and anonClient.zzf 3 report
                // the authenticated failure.
                manager.zzB(authClient.zzf < anonClient.zzf ? authFailure : anonResult);
            }
        }
    }

    /**
     * Delivers a failure using the same mode rules as zzp: mode 2 calls zzb.zza and releases
     * channels, mode 1 only releases, and mode 0 logs. Every path then sets zzn to 0.
     */
    public final void zzB(ConnectionResult result) {
        byte mode = this.zzn;
        if(mode != 1)
        {
            if(mode == 2)
            {
                this.zzb.zza(result);
                this.zzC();
            } else
            {
                Log.wtf("CompositeGAC", "Attempted to call failure callbacks in CONNECTION_MODE_NONE. Callbacks should be disabled via GmsClientSupervisor", new Exception());
            }
        } else
        {
            this.zzC();
        }

        this.zzn = 0;
    }

    /**
     * Clearing after release means a later call will not release the same channels again.
     */
    public final void zzC() {
        Set pending = this.zzg;
        for (com.google.android.gms.auth.api.signin.internal.zzc channel
                : (Set<com.google.android.gms.auth.api.signin.internal.zzc>) pending) {
            channel.zza.release();
        }

        pending.clear();
    }

    /**
     * Reads ConnectionResult's code field zzb directly, so only the authenticated client's last
     * result matters.
     */
    public final boolean zzD() {
        ConnectionResult authResult = this.zzk;
        return authResult != null && authResult.zzb == 4; // ConnectionResult.SIGN_IN_REQUIRED
    }

    @Override
    public final BaseImplementation$ApiMethodImpl zze(zzaw operation) {
        zzbf clientManager = (zzbf) this.zzf.get(operation.clientKey);
        Preconditions.checkNotNull(clientManager, "GoogleApiClient is not configured to use the API required for this call.");
        if(clientManager != this.zze) {
            zzbf anonClient = this.zzd;
            anonClient.getClass();
            operation.zzk();
            return anonClient.zzn.zza(operation);
        }

        if(zzD()) {
            Api$Client signInClient;
            // The PendingIntent request code is System.identityHashCode(zzb), so each owner gets
            // its own intent. FLAG_UPDATE_CURRENT replaces the extras of any matching one.
            operation.setFailedResult(new Status(4, null, (signInClient = this.zzh) == null ? null :
                PendingIntent.getActivity(this.zza, System.identityHashCode(this.zzb), signInClient.getSignInIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE), null));
            return operation;
        }

        zzbf authClient = this.zze;
        authClient.getClass();
        operation.zzk();
        return authClient.zzn.zza(operation);
    }

    @Override
    public final BaseImplementation$ApiMethodImpl zzf(BaseImplementation$ApiMethodImpl impl) {
        zzbf clientManager = (zzbf) this.zzf.get(impl.clientKey);
        Preconditions.checkNotNull(clientManager, "GoogleApiClient is not configured to use the API required for this call.");
        if(clientManager != this.zze) {
            zzbf anonClient = this.zzd;
            anonClient.getClass();
            impl.zzk();
            return anonClient.zzn.zzb(impl);
        }

        if(zzD()) {
            Api$Client signInClient;
            impl.setFailedResult(new Status(4, null, (signInClient = this.zzh) == null ? null :
                PendingIntent.getActivity(this.zza, System.identityHashCode(this.zzb), signInClient.getSignInIntent(),
                    PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE), null));
            return impl;
        }

        zzbf authClient = this.zze;
        authClient.getClass();
        impl.zzk();
        return authClient.zzn.zzb(impl);
    }

    @Override
    public final void zzq() {
        this.zzn = 2;
        this.zzl = false;
        this.zzk = null;
        this.zzj = null;
        this.zzd.zzq();
        this.zze.zzq();
    }

    @Override
    public final void zzr$1() {
        this.zzk = null;
        this.zzj = null;
        this.zzn = 0;
        this.zzd.zzr$1();
        this.zze.zzr$1();
        this.zzC();
    }

    @Override
    public final void zzs(String prefix, FileDescriptor fd, PrintWriter writer, String[] args) {
        writer.append(prefix).append("authClient").println(":");
        this.zze.zzs(prefix.concat("  "), fd, writer, args);
        writer.append(prefix).append("anonClient").println(":");
        this.zzd.zzs(prefix.concat("  "), fd, writer, args);
    }

    @Override
    public final void zzu$1() {
        Lock lock = this.zzm;
        lock.lock();
        try {
            boolean connectMode;
            this.zzm.lock();
            try {
                connectMode = this.zzn == 2;
            } finally {
                this.zzm.unlock();
            }

            this.zze.zzr$1();
            this.zzk = new ConnectionResult(4, null, null);
            if(!connectMode) {
                this.zzC();
                return;
            }

            Handler handler = new TracingHandler(this.zzc);
            zzv task = new zzv();
            task.zza = this;
            handler.post(task);
        } finally {
            lock.unlock();
        }
    }

    @Override
    public final boolean zzw() {
        this.zzm.lock();
        try {
            if((this.zzd.zzn instanceof zzah)
                && ((this.zzy()) || (this.zzD()) || this.zzn == 1)) {
                return true;
            }

            return false;
        } finally {
            this.zzm.unlock();
        }
    }

    public final boolean zzy() {
        return this.zze.zzn instanceof zzah;
    }

    @Override
    public final boolean zzz(com.google.android.gms.auth.api.signin.internal.zzc channel) {
        this.zzm.lock();
        try {
            boolean connectMode;
            this.zzm.lock();
            try {
                connectMode = this.zzn == 2;
            } finally {
                this.zzm.unlock();
            }

            if(!connectMode && !this.zzw() || this.zzy()) {
                return false;
            }

            this.zzg.add(channel);
            if(this.zzn == 0) {
                this.zzn = 1;
            }

            this.zzk = null;
            this.zze.zzq();
            return true;
        } finally {
            this.zzm.unlock();
        }
    }
}
