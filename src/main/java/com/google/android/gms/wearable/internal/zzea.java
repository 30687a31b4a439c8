/*
 * Callback that receives a zzdc; zzdz calls it, and zzdq and zzdt implement it.
 */
package com.google.android.gms.wearable.internal;

public interface zzea {
    void zza(zzdc event);
}
