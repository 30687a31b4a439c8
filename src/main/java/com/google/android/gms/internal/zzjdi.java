/*
 * Completes a task from a bare Status callback: a successful status gives a null result, and any
 * other status fails the task through setResultOrApiException.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.api.internal.zzby;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class zzjdi extends zzby {
    public final TaskCompletionSource zza;

   public zzjdi(TaskCompletionSource taskCompletionSource) {
      this.zza = taskCompletionSource;
   }

   @Override
   public final void onResult(Status status) {
      zzuhs.zze(status, "status");
      TaskUtil.setResultOrApiException(status, null, this.zza);
   }
}
