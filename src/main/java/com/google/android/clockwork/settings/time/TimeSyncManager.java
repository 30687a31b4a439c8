/*
 * Keeps the watch's schedule of phone time polls going after each sync round. The constructor
 * builds a PhoneTimeSyncer with this object as its callback, so each round reports back through
 * onSuccess or onFailure. A success clears the failure count and ensures the periodic job exists.
 * A failure schedules a retry whose delay grows with the count; once the retries are used up, the
 * count resets and the periodic job takes over. onTimeSyncFeatureState starts a round, and close
 * removes the feature listener held in mTetherFeatherListener.
 */
package com.google.android.clockwork.settings.time;

import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.Context;
import android.util.Log;

import com.android.clockwork.common.LogUtil;
import com.google.android.clockwork.common.suppliers.LazyContextSupplier;
import com.google.android.clockwork.settings.DateTimeConfig;
import com.google.android.clockwork.settings.DefaultDateTimeConfig;
import com.google.android.gms.wearable.Wearable;
import com.google.wear.tether.TetherConfigurationClient;

import java.util.concurrent.TimeUnit;
import java.util.function.IntConsumer;

/**
 * Schedules the phone time polls (jobs run by PollPhoneTimeService) and starts a PhoneTimeSyncer
 * round when the phone's time feature is available. Job 1 is the periodic poll, job 2 a poll as
 * soon as possible, job 4 a retry after a failed round.
 */
public final class TimeSyncManager implements TimeSyncerCallback, AutoCloseable {
    public static final LazyContextSupplier INSTANCE =
            new LazyContextSupplier(
                    new LazyContextSupplier.InstanceCreator() {
                        @Override
                        public Object createNewInstance(Context context) {
                            return new TimeSyncManager(context);
                        }
                    },
                    "TimeSyncManager");

    /** Tether feature whose availability means the phone can be asked for its time. */
    static final int FEATURE_TIME_SYNC = 5;
    /**
     * Failures are retried after 1, 2 and 3 minutes; a fourth consecutive failure resets the count
     * and falls back to the periodic job.
     */
    static final int MAX_FAILURE_RETRIES = 3;
    /**
     * Multiplied by mFailureRetryCount in scheduleTimeSyncJob, so the retry delay grows by one
     * minute per consecutive failure.
     */
    static final long RETRY_DELAY_MS = TimeUnit.MINUTES.toMillis(1);

    public final Context mContext;
    public final JobScheduler mJobScheduler;
    public final TetherConfigurationClient mTetherConfigurationClient;
    public final PhoneTimeSyncer mPhoneTimeSyncer;
    public final long mDefaultPollPeriodMs = TimeUnit.HOURS.toMillis(24L);
    public long mPollPeriodMs = mDefaultPollPeriodMs;
    /**
     * 30 minutes; with setPeriodic the job may run anywhere in the last 30 minutes of each 24-hour
     * period.
     */
    public long mFlexPeriodMs = 1800000L;
    /**
     * Consecutive failures since the last success or fallback, from 0 to 3.
     */
    public int mFailureRetryCount;
    public IntConsumer mTetherFeatherListener;

    public TimeSyncManager(Context context) {
        mContext = context;
        mJobScheduler = context.getSystemService(JobScheduler.class);
        mTetherConfigurationClient = new TetherConfigurationClient(context);
        mPhoneTimeSyncer = new PhoneTimeSyncer(context, this,
                (DateTimeConfig) DefaultDateTimeConfig.INSTANCE.get(context),
                Wearable.getNodeClient(context), Wearable.getMessageClient(context));
    }

    /** Called with the time feature's state; 1 means the phone can be asked. */
    public void onTimeSyncFeatureState(int state) {
        LogUtil.logDOrNotUser("TimeSyncManager", "onTimeSyncFeatureState: " + state);
        // Any other state starts no round.
        if (state == 1) {
            mPhoneTimeSyncer.startTimeSync();
        }
    }

    /**
     * Scheduling an id that is already pending replaces that job. For example, id 4 with a count
     * of 2 gets a minimum latency of 120000 ms, and id 2 gets a deadline of 0 so it runs as soon
     * as possible.
     */
    public void scheduleTimeSyncJob(int jobId) {
        JobInfo.Builder builder = new JobInfo.Builder(jobId,
                new ComponentName(mContext, PollPhoneTimeService.class));
        if (jobId == 1) {
            builder.setPeriodic(mPollPeriodMs, mFlexPeriodMs);
        } else if (jobId == 4) {
            // Only reached from onFailure after the increment, so the latency is at least one
            // minute.
            builder.setMinimumLatency(RETRY_DELAY_MS * mFailureRetryCount);
        } else {
            builder.setOverrideDeadline(0);
        }
        LogUtil.logDOrNotUser("TimeSyncManager", "scheduleTimeSyncJob: " + jobId);
        mJobScheduler.schedule(builder.build());
    }

    @Override
    public void onSuccess() {
        LogUtil.logDOrNotUser("TimeSyncManager", "Time sync succeeded");
        mFailureRetryCount = 0;
        mPhoneTimeSyncer.resetTimeLatencyTracking();
        // The periodic job is scheduled only when absent, because scheduling it again would
        // replace it and restart its period.
        if (mJobScheduler.getPendingJob(1) == null) {
            scheduleTimeSyncJob(1);
        }
    }

    @Override
    public void onFailure(Integer result) {
        Log.w("TimeSyncManager", "Time sync failed: " + result);
        mPhoneTimeSyncer.resetTimeLatencyTracking();
        // Counts 0, 1 and 2 take the retry path; a count of 3 takes the fallback.
        if (mFailureRetryCount < MAX_FAILURE_RETRIES) {
            mFailureRetryCount++;
            scheduleTimeSyncJob(4);
        } else {
            mFailureRetryCount = 0;
            if (mJobScheduler.getPendingJob(1) == null) {
                scheduleTimeSyncJob(1);
            }
        }
    }

    /** Stops listening for the time feature; the next poll listens again. */
    @Override
    public void close() {
        if (mTetherFeatherListener != null) {
            mTetherConfigurationClient.removeFeatureStateChangeListener(mTetherFeatherListener);
            mTetherFeatherListener = null;
        }
    }
}
