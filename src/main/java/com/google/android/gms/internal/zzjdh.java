/*
 * Completes a task with the single Integer held in the response's zzb. It fails the task when the
 * status is unsuccessful, and fails it with an internal-error status when the response is null.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzjdh extends zzjcb {
    public final TaskCompletionSource zza;

    public zzjdh(TaskCompletionSource completionSource) {
        this.zza = completionSource;
    }

    @Override
    public final void zzb(Status status, zzjfl response) {
        zzuhs.zze(status, "status");
        if (!status.isSuccess()) {
            // The value 0 goes with a failing status, so the task ends with an exception rather
            // than with 0.
            TaskUtil.setResultOrApiException(status, 0, this.zza);
            return;
        }
        if (response == null) {
            TaskUtil.setResultOrApiException(Status.RESULT_INTERNAL_ERROR, 0, this.zza);
            return;
        }

        TaskCompletionSource taskCompletionSource = this.zza;
        // The Integer is passed on unchanged, including when zzb is null.
        Integer value = response.zzb;

        TaskUtil.setResultOrApiException(status, value, taskCompletionSource);
    }
}
