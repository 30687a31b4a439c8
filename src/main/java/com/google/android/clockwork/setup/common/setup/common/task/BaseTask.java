package com.google.android.clockwork.setup.common.setup.common.task;

import com.google.android.clockwork.common.io.IndentingPrintWriter;
import com.google.android.clockwork.common.logging.LogUtil;
import com.google.android.clockwork.common.setup.RequestToken;
import com.google.android.clockwork.common.time.Clock;
import com.google.android.clockwork.setup.common.setup.common.SetupActor;
import com.google.android.clockwork.setup.common.setup.common.Task;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Base class for setup tasks run through a {@link SetupActor}. */
public abstract class BaseTask implements Task {
    private static final String TAG = "BaseTask";

    /**
     * Pattern gives abbreviated month, day, year and 24-hour time; used only by dump.
     */
    public static final SimpleDateFormat DATE_FORMAT = new SimpleDateFormat("MMM dd, yyyy HH:mm:ss");

    /** Task's state: 0 inactive, 1 active, 2 complete, 3 failed */
    public int state = 0;

    /** Start timestamp in milliseconds in epoch time */
    public Long startTimeMS;

    /** End timestamp in milliseconds in epoch time */
    public Long endTimeMS;

    /** Used to get the current time */
    public Clock clock;

    /** Task completion callback to notify completion of this task */
    public Task.TaskCompletionCallback callback;

    /** Current pending request */
    public RequestToken requestToken;

    @Override
    public final void dump(IndentingPrintWriter pw) {
        String stateString = null;
        // Any value other than 1, 2 or 3, including 0, prints as inactive.
        switch (state) {
            default:
                stateString = "inactive";
                break;
            case 1:
                stateString = "active";
                break;
            case 2:
                stateString = "complete";
                break;
            case 3:
                stateString = "failed";
                break;
        }

        pw.println("Current state: " + stateString);
        pw.println("Description: " + toString());
        if (startTimeMS != null) {
            pw.println("Start time: " + DATE_FORMAT.format(new Date(startTimeMS)));
        }
        if (endTimeMS != null) {
            pw.println("End time: " + DATE_FORMAT.format(new Date(endTimeMS)));
        }
    }

    /**
     * Subclass equals compares by class and each subclass returns a fixed toString, so equal tasks
     * hash alike.
     */
    @Override
    public final int hashCode() {
        /*
         * This method assumes that the returned String is constant and is the same for any 2 tasks
         * that are considered equal.
         */
        String s = toString();
        return s.hashCode();
    }

    @Override
    public void onStatusUpdated(int status) {
        // To be implemented by subclasses.
    }

    @Override
    public void onConnectionInfo() {
        // To be implemented by subclasses.
    }

    /**
     * Sets state 2 on success and 3 on failure; callback must already have been set by execute.
     */
    public final void notifyComplete(boolean success) {
        this.state = success ? 2 : 3;

        /** Get the current timestamp in milliseconds */
        if (this.clock != null) {
            this.endTimeMS = clock.getCurrentTimeMs();
        }

        this.callback.onComplete(this);
    }

    /**
     * State, clock and callback are set before doExecute because some subclasses complete
     * synchronously inside it; requestToken is stored only after doExecute returns.
     */
    @Override
    public final void execute(SetupActor actor, TaskCompletionCallback callback, Clock clock) {
        /** Update the task's state to active */
        this.state = 1;

        /** Get the current timestamp in milliseconds */
        this.clock = clock;
        this.startTimeMS = clock.getCurrentTimeMs();

        /** Set callback to notify task completion */
        this.callback = callback;

        /** Start task execution */
        this.requestToken = doExecute(actor);
    }
    /** To be implemented by subclasses to initialize a specific task. */
    public abstract RequestToken doExecute(SetupActor actor);

    @Override
    public final void onActionFailed(RequestToken token) {
        LogUtil.logDOrNotUser(TAG, "%s failed: %s", this, token);
        // A null token fails this task whatever request is pending; otherwise only a matching
        // token does.
        if (token == null || requestToken.equals(token)) {
            LogUtil.logDOrNotUser(TAG, "onActionFailed: request match");
            notifyComplete(false);
        }
    }
}
