/*
 * On finalization, passes the held BasePendingResult's zzf to BasePendingResult.zzl, then runs the
 * normal finalizer.
 */
package com.google.android.gms.common.api.internal;

public final class zzr {
    public BasePendingResult zza;

    @Override
    public final void finalize() throws Throwable {
        BasePendingResult.zzl(zza.zzf);
        super.finalize();
    }
}
