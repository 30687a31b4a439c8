/*
 * Completes a task from a Status: on success the result object is handed to the task, otherwise
 * the task fails with an ApiException carrying the Status.
 */
package com.google.android.gms.common.api.internal;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.TaskCompletionSource;

public abstract class TaskUtil {
    public static void setResultOrApiException(Status status, Object obj, TaskCompletionSource taskCompletionSource) {
        if (status.isSuccess()) {
            taskCompletionSource.zza.zzb(obj);
            return;
        }
        ApiException exception;
        // When status.zzc is set, the failure is the ResolvableApiException subclass instead of a
        // plain ApiException; both wrap the same Status.
        if (status.zzc != null) {
            exception = new ResolvableApiException(status);
        } else {
            exception = new ApiException(status);
        }
        taskCompletionSource.setException(exception);
    }
}
