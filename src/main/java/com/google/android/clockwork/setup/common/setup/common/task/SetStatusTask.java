/*
 * Asks the setup actor to set a status and finishes only when a status update of 0 comes back; any
 * other value is logged and the task stays active.
 */
package com.google.android.clockwork.setup.common.setup.common.task;

import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.setup.common.setup.common.SetupActor;

/** A {@link Task} to set some status on the target device. */
public class SetStatusTask extends BaseTask {
    private static final String TAG = "SetStatusTask";

    @Override
    public final boolean equals(Object other) {
        return other instanceof SetStatusTask;
    }

    @Override
    public final RequestToken doExecute(SetupActor actor) {
        LogUtil.logDOrNotUser(TAG, "doExecute - task: %s", this);
        return actor.setStatus();
    }

    @Override
    public final void onStatusUpdated(int status) {
        // Only 0 counts as a match, the value also shown in toString; an update of 3, for example,
        // leaves state at 1.
        if (status == 0) {
            LogUtil.logDOrNotUser(TAG, "onStatusUpdated - status matched: %d, notifying complete for task: %s",
                    status, this);
            notifyComplete(true);
        } else {
            LogUtil.logDOrNotUser(TAG, "onStatusUpdated - status NOT matched : %d, task: %s", status, this);
        }
    }

    @Override
    public final String toString() {
        // This constant string is hashed by BaseTask.hashCode, so all instances hash alike, as
        // equals treats them as one.
        return "[SetStatusTask:0]";
    }
}
