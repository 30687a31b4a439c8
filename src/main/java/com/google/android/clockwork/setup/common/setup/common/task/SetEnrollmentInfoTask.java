package com.google.android.clockwork.setup.common.setup.common.task;

import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.setup.common.setup.common.SetupActor;

/** A {@link Task} to set enrollment info on the target device. */
public class SetEnrollmentInfoTask extends BaseTask {

    @Override
    public final boolean equals(Object other) {
        if (other instanceof SetEnrollmentInfoTask) {
            // All SetEnrollmentInfoTask instances are equal to each other.
            return true;
        }
        return false;
    }

    @Override
    public final RequestToken doExecute(SetupActor actor) {
        RequestToken request = actor.setEnrollmentInfo();
        // Reports success as soon as the request is sent; no reply from the target device is
        // awaited.
        notifyComplete(true);
        return request;
    }

    @Override
    public final String toString() {

        // hashCode derives from this fixed string, so all instances share one hash.
        return "[SetEnrollmentInfoTask:null]";
    }
}
