package com.google.android.clockwork.settings.v2.viewmodel.extension

import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executor
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Suspends until the future completes. The listener runs directly on whichever thread completes
 * it.
 */
suspend fun <B> ListenableFuture<B>.await() = suspendCancellableCoroutine { cont ->
    addListener(Runnable {
        try {
            if (isCancelled) {
                // Future was cancelled; cancel the awaiting coroutine as well
                cont.cancel()
            } else {
                // Future is complete, resume coroutine successfully
                cont.resume(get())
            }
        } catch (e: ExecutionException) {
            // Unwraps ExecutionException so the caller sees the underlying failure.
            cont.resumeWithException(e.cause ?: e)
        } catch (e: Exception) {
            cont.resumeWithException(e)
        }
    }, Executor { it.run() })
    // A cancelled coroutine cancels the future without interrupting a running task.
    cont.invokeOnCancellation {
        // Attempt to cancel the future when the coroutine is cancelled

        cancel(false)
    }
}
