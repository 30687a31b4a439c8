/*
 * Stores each zzdc it receives into the volatile zzb field of its zzdr.
 */
package com.google.android.gms.wearable.internal;

public final class zzdq implements zzea {
    public zzdr zza;

    @Override
    public final void zza(zzdc event) {
        this.zza.zzb = event;
    }
}
