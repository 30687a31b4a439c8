/*
 * Handler task that passes its stored ConnectionResult to zzD on the zzat reached through the
 * given zzam, while the restore argument goes to zzbd.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;

public final class zzak extends zzbd {
    public final ConnectionResult zza;
    public final zzam zzb;

    public zzak(zzam connector, zzbc restore, ConnectionResult connectionResult) {
        super(restore);
        this.zza = connectionResult;
        this.zzb = connector;
    }

    @Override // com.google.android.gms.common.api.internal.zzbd
    public final void zza() {
        this.zzb.zza.zzD(this.zza);
    }
}
