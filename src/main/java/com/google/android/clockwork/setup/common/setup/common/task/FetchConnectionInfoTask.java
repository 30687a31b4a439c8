/*
 * Asks the setup actor for connection info and reports success when onConnectionInfo arrives; the
 * returned token is what onActionFailed compares against.
 */
package com.google.android.clockwork.setup.common.setup.common.task;

import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.setup.common.setup.common.SetupActor;

/** A {@link Task} to fetch the connection info. */
public class FetchConnectionInfoTask extends BaseTask {

    /**
     * Any two instances are equal, which agrees with BaseTask.hashCode built from the constant
     * toString.
     */
    @Override
    public final boolean equals(Object other) {
        return other instanceof FetchConnectionInfoTask;
    }


    @Override
    public final RequestToken doExecute(SetupActor actor) {
        return actor.fetchConnectionInfo();
    }

    @Override
    public final void onConnectionInfo() {
        notifyComplete(true);
    }

    @Override
    public final String toString() {
        return "[FetchConnectionInfoTask]";
    }
}
