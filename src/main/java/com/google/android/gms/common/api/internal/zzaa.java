/*
 * Completion listener that removes its pending result from the zza set of its
 * ConnectionlessInProgressCalls once that result finishes, whatever the Status.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.PendingResult$StatusListener;
import com.google.android.gms.common.api.Status;

public final class zzaa implements PendingResult$StatusListener {
    public ConnectionlessInProgressCalls zzb;
    public BasePendingResult zza;

    @Override // com.google.android.gms.common.api.PendingResult$StatusListener
    public final void onComplete(Status status) {
        // Both fields must be set before completion; the Status itself is ignored.
        ConnectionlessInProgressCalls connectionlessInProgressCalls = this.zzb;
        BasePendingResult basePendingResult = this.zza;
        connectionlessInProgressCalls.zza.remove(basePendingResult);
    }
}
