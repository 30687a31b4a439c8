/*
 * Feeds the anonymous client's connection events into zzz while holding its zzm lock. Each failure
 * or success records zzj and reruns zzz.zzp so that it can judge the combined outcome. Successes
 * also gather the connection hint bundle into zzi.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

// Connection callbacks of the anonymous client of zzz.
public final class zzw implements zzbz
{
    public zzz zza;

    @Override
    public final void zza(ConnectionResult result) {
        zzz manager = this.zza;
        manager.zzm.lock();
        try {
            manager.zzj = result;
            zzz.zzp(manager);
        } finally {
            manager.zzm.unlock();
        }
    }

    @Override
    public final void zzb(Bundle bundle) {
        zzz manager = this.zza;
        manager.zzm.lock();
        try {
            // The first bundle is kept as is, and later non-null bundles are merged into it, so
            // later keys overwrite earlier ones. A null bundle leaves zzi unchanged.
            if(manager.zzi == null)
            {
                manager.zzi = bundle;
            } else
            if(bundle != null)
            {
                manager.zzi.putAll(bundle);
            }
            manager.zzj = ConnectionResult.RESULT_SUCCESS;
            zzz.zzp(manager);
        } finally {
            manager.zzm.unlock();
        }
    }

    @Override
    public final void zzc(int i) {
        zzz manager = this.zza;
        manager.zzm.lock();
        try {
            // Unless the authenticated client has succeeded and no suspension is pending, the
            // suspension goes to zzb and both results are cleared. Otherwise zzl is set and the
            // authenticated client is suspended too, so the next suspension callback, seeing zzl,
            // does the report.
            if(manager.zzl || manager.zzk == null || !manager.zzk.isSuccess())
            {
                manager.zzl = false;
                manager.zzb.zzc(i);
                manager.zzk = null;
                manager.zzj = null;
            } else
            {
                manager.zzl = true;
                manager.zze.onConnectionSuspended(i);
            }
        } finally {
            manager.zzm.unlock();
        }
    }
}
