/*
 * Stores each zzdc it receives into the zzd field of its zzdu.
 */
package com.google.android.gms.wearable.internal;

public final class zzdt implements zzea {
    public zzdu zza;

    @Override
    public final void zza(zzdc event) {
        this.zza.zzd = event;
    }
}
