/*
 * Finishes the task from a Status with the same logic as ResultTaskCallback, giving a null result
 * on success and an ApiException otherwise; GetSensorStateCall uses it for its delete request.
 */
package com.google.android.gms.internal;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.api.internal.TaskUtil;
import com.google.android.gms.common.api.internal.zzby;
import com.google.android.gms.tasks.TaskCompletionSource;

public final class StatusResultTaskCallback extends zzby {
    public final TaskCompletionSource taskSource;

    public StatusResultTaskCallback(TaskCompletionSource taskCompletionSource) {
        this.taskSource = taskCompletionSource;
    }

    @Override
    public final void onResult(Status status) {
        KotlinIntrinsics.checkNotNullParameter(status, "status");
        TaskUtil.setResultOrApiException(status, null, this.taskSource);
    }
}
