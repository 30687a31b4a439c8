package com.google.android.clockwork.common.concurrent;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

/**
 * Main-looper handler that delivers background results: message 1 runs onPostExecute unless the
 * task was cancelled, then marks the task FINISHED.
 */
class CwAsyncTask$InternalHandler extends Handler {
    public CwAsyncTask$InternalHandler() {
        // Bound to the main looper, so onPostExecute runs on the main thread whichever thread
        // posted the message.
        super(Looper.getMainLooper());
    }

    @Override // android.os.Handler
    public final void handleMessage(Message message) {
        CwAsyncTask$CwAsyncTaskResult result = (CwAsyncTask$CwAsyncTaskResult) message.obj;
        switch (message.what) {
            case 1:
                CwAsyncTask task = result.mTask;
                Object data = result.mData[0];
                // A cancelled task skips the callback but is still marked FINISHED below, so it
                // cannot be submitted again.
                if (!task.mCancelled.get()) {
                    task.onPostExecute(data);
                }
                task.mStatus = CwAsyncTask$Status.FINISHED;
                return;
            case 2:
                // Code 2 only null-checks the task.
                result.mTask.getClass();
                return;
            default:
                // Any other code is logged and ignored.
                Log.w("CwAsyncTask", "unexpected message: " + message.what);
                return;
        }
    }
}
