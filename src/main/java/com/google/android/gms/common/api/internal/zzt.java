/*
 * Forwards one API client's connection callbacks to the shared zzbf helper in zzc. Success and
 * suspension go straight to the helper. A failure is reported through the helper's zzn together
 * with the Api in zza and the flag in zzb, while the helper's zzi lock is held. zzc must be set
 * before any callback arrives, or the precondition check throws.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApiClient$ConnectionCallbacks;
import com.google.android.gms.common.api.GoogleApiClient$OnConnectionFailedListener;
import com.google.android.gms.common.internal.Preconditions;

public final class zzt implements GoogleApiClient$ConnectionCallbacks,
        GoogleApiClient$OnConnectionFailedListener
{
    public Api zza;
    public boolean zzb;
    public zzbf zzc;

    @Override
    public final void onConnected(Bundle bundle) {

        Preconditions.checkNotNull(zzc, "Callbacks must be attached to a ClientConnectionHelper instance before "
            + "connecting the client.");
        zzc.onConnected(bundle);
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {

        // Only zzc is null-checked, so a null zza is passed on unchanged.
        final Api api = this.zza;
        final boolean autoResolve = this.zzb;

        Preconditions.checkNotNull(this.zzc, "Callbacks must be attached to a ClientConnectionHelper instance before "
            + "connecting the client.");

        final zzbf helper = this.zzc;
        helper.zzi.lock();
        // The unlock sits in finally so an exception thrown from zzh cannot leave zzi held.
        try {
            helper.zzn.zzh(result, api, autoResolve);
        } finally {
            helper.zzi.unlock();
        }
    }

    @Override
    public final void onConnectionSuspended(int cause) {

        Preconditions.checkNotNull(zzc, "Callbacks must be attached to a ClientConnectionHelper instance before "
            + "connecting the client.");

        zzc.onConnectionSuspended(cause);
    }
}
