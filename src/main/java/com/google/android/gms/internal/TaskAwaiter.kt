package com.google.android.gms.internal

import com.google.android.gms.tasks.zzw
import kotlinx.coroutines.suspendCancellableCoroutine

object TaskAwaiter {
    // Returns at once for a finished task; otherwise suspends until the task completes.
    @JvmStatic
    suspend fun <T> awaitTask(task: zzw<T>): T {
        if (task.isComplete) {
            val exception = task.exception
            if (exception != null) {
                throw exception
            }
            return task.result
        }
        // Nothing here cancels the task when the coroutine is cancelled; resumption waits for the
        // listener.
        return suspendCancellableCoroutine { continuation ->
            task.addOnCompleteListener(DirectExecutor.INSTANCE, ResumeContinuationListener(continuation))
        }
    }
}
