/*
 * Completes a task from the service's Status: setResultOrApiException sets a null result when the
 * status is successful and otherwise fails the task with an ApiException built from it.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.api.internal.zzby;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class ResultTaskCallback extends zzby {
    public final TaskCompletionSource taskSource;

    public ResultTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        KotlinIntrinsics.checkNotNullParameter(status, "status");
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
    }
}
