/*
 * Task completion listener that removes its TaskCompletionSource from the zzb set of its
 * ConnectionlessInProgressCalls once the task finishes, whatever its outcome.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzab implements OnCompleteListener {
    public ConnectionlessInProgressCalls zzb;
    public TaskCompletionSource zza;

    @Override // com.google.android.gms.tasks.OnCompleteListener
    public final void onComplete(com.google.android.gms.tasks.zzw task) {
        // Both fields must be set before completion; the task argument is not read.
        ConnectionlessInProgressCalls connectionlessInProgressCalls = this.zzb;
        TaskCompletionSource taskCompletionSource = this.zza;
        connectionlessInProgressCalls.zzb.remove(taskCompletionSource);
    }
}
