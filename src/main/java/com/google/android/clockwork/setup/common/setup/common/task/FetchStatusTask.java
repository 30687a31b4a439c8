/*
 * Asks the setup actor for the device status and reports success on the first status update that
 * follows.
 */
package com.google.android.clockwork.setup.common.setup.common.task;

import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.setup.common.setup.common.SetupActor;

/** A {@link Task} to fetch the status of the target device. */
public class FetchStatusTask extends BaseTask {

    @Override
    public final boolean equals(Object other) {
        return other instanceof FetchStatusTask;
    }

    @Override
    public final RequestToken doExecute(SetupActor actor) {
        return actor.fetchStatus();
    }

    /**
     * Any status value completes the task; unlike SetStatusTask, the value is not checked, so an
     * update of 5 succeeds as well.
     */
    @Override
    public final void onStatusUpdated(int status) {
        notifyComplete(true);
    }

    @Override
    public final String toString() {
        return "[FetchStatusTask]";
    }
}
