/*
 * Handler task that reports a ConnectionResult with code 16 to one client's progress callbacks
 * through onReportServiceBinding; zzam posts it for a client that fails its availability check.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.internal.BaseGmsClient$ConnectionProgressReportCallbacks;

public final class zzal extends zzbd {
    public final BaseGmsClient$ConnectionProgressReportCallbacks zza;

    public zzal(zzam connector, zzbc restore, BaseGmsClient$ConnectionProgressReportCallbacks callbacks) {
        super(restore);
        this.zza = callbacks;
    }

    @Override // com.google.android.gms.common.api.internal.zzbd
    public final void zza() {
        this.zza.onReportServiceBinding(new ConnectionResult(16, null, null));
    }
}
