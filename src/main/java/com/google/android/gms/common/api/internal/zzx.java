/*
 * Feeds the authenticated client's connection events into zzz while holding its zzm lock. Each
 * result is stored in zzk, then zzz.zzp re-evaluates the combined outcome. A success stores
 * RESULT_SUCCESS and ignores the bundle.
 */
package com.google.android.gms.common.api.internal;

import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

// Connection callbacks of the authenticated client of zzz.
public final class zzx implements zzbz
{
    public zzz zza;

    @Override
    public final void zza(ConnectionResult result) {
        zzz manager = this.zza;
        manager.zzm.lock();
        try {
            manager.zzk = result;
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
            manager.zzk = ConnectionResult.RESULT_SUCCESS;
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
            // Unlike the anonymous side, no result check is made. A first suspension only sets zzl
            // and suspends the anonymous client. A suspension arriving while zzl is set reports to
            // zzb and clears zzl and both results.
            if(manager.zzl)
            {
                manager.zzl = false;
                manager.zzb.zzc(i);
                manager.zzk = null;
                manager.zzj = null;
            } else
            {
                manager.zzl = true;
                manager.zzd.onConnectionSuspended(i);
            }
        } finally {
            manager.zzm.unlock();
        }
    }
}
