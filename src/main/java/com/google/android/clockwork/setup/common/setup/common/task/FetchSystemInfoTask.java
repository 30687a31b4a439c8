/*
 * Asks the setup actor for system info; nothing here reports success, as the inherited status and
 * connection hooks do nothing, and only onActionFailed ends it.
 */
package com.google.android.clockwork.setup.common.setup.common.task;

import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.setup.common.setup.common.SetupActor;

/** A {@link Task} to fetch the system info of the target device. */
public class FetchSystemInfoTask extends BaseTask {

    @Override
    public final boolean equals(Object other) {
        return other instanceof FetchSystemInfoTask;
    }


    @Override
    public final RequestToken doExecute(SetupActor actor) {
        return actor.fetchSystemInfo();
    }

    @Override
    public final String toString() {
        return "[FetchSystemInfoTask]";
    }
}
