package com.google.android.clockwork.settings.time;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.Intent;

import com.android.clockwork.common.LogUtil;

/**
 * JobService to start the TimeService and prompt it to poll for new time from the phone.
 */
public class PollPhoneTimeService extends JobService {

    @Override
    public final boolean onStartJob(JobParameters params) {
        // NOTE: this runs on the main thread
        LogUtil.logDOrNotUser("PollPhoneTimeService", "Starting time poll job "
                + "and finishing immediately.");
        Intent intent = TimeIntents.getBaseTimeServiceIntent(getApplicationContext())
                .setAction(TimeIntents.TIME_POLL_INTENT_ACTION);
        // Tags what started this poll so the service can tell it apart.
        intent.putExtra(TimeIntents.EXTRA_TIME_SYNC_SOURCE, 5);
        getApplicationContext().startService(intent);
        // The poll itself runs in TimeService, so the job ends at once and false asks for no
        // retry.
        jobFinished(params, false);
        return false;
    }

    @Override
    public final boolean onStopJob(JobParameters params) {
        LogUtil.logDOrNotUser("PollPhoneTimeService", "Poll time request "
                + "stopped");
        LogUtil.logDOrNotUser("PollPhoneTimeService",
                params.getDebugStopReason());
        // Returning true asks the scheduler to run the job again after a stop.
        return true;
    }

}
