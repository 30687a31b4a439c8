/*
 * Sends the current time through the setup actor and reports success at once, without waiting for
 * a reply.
 */
package com.google.android.clockwork.setup.common.setup.common.task;

import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.setup.common.setup.common.SetupActor;

/** A {@link Task} to set current time on the target device. */
public class SetCurrentTimeTask extends BaseTask {

    @Override
    public final RequestToken doExecute(SetupActor actor) {
        final RequestToken request = actor.setCurrentTime();
        // Completion fires inside execute before requestToken is assigned, so the callback still
        // sees the earlier token.
        notifyComplete(true);
        return request;
    }

    @Override
    public final String toString() {
        return "[SetCurrentTimeTask]";
    }
}
