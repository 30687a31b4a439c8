/*
 * Handler task whose work calls zzi(1) on the zzah it holds, while the restore argument goes to
 * zzbd.
 */
package com.google.android.gms.common.api.internal;

public final class zzaf extends zzbd {
    public final zzah zza;

    public zzaf(zzah executor, zzah restore) {
        super(restore);
        this.zza = executor;
    }

    @Override // com.google.android.gms.common.api.internal.zzbd
    public final void zza() {
        this.zza.zzi(1);
    }
}
