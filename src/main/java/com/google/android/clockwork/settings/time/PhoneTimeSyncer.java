package com.google.android.clockwork.settings.time;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import com.android.clockwork.common.LogUtil;
import com.google.android.clockwork.settings.DateTimeConfig;
import com.google.android.gms.wearable.MessageClient;
import com.google.android.gms.wearable.Node;
import com.google.android.gms.wearable.NodeClient;
import com.google.common.primitives.Longs;

import java.time.Duration;
import java.util.List;

/**
 * Asks the phone for its time over the Wearable API and corrects the watch clock by the offset of
 * the answer with the lowest round trip. The phone's answer comes back to TimeService as
 * SET_TIME_SYNCER_HOME_TIME with the request's elapsedRealtime ("homeTime") and the phone's wall
 * clock ("companionTime"); a missing answer ends the round through the TIMEOUT alarm.
 */
public final class PhoneTimeSyncer {
    static final String GET_COMPANION_TIME_PATH = "/time_sync/get_companion_time";
    static final String TIMEOUT_ACTION = "com.google.android.clockwork.settings.PhoneTimeSyncer.action.TIMEOUT";
    static final Duration TIME_SYNC_MAX_LATENCY = Duration.ofSeconds(5);
    static final Duration TIME_SYNC_CLOSE_ENOUGH = Duration.ofMillis(250);
    static final Duration TIME_SYNC_TIMEOUT = Duration.ofSeconds(20);
    static final long VERY_INACCURATE_CLOCK_MS = Duration.ofSeconds(10).toMillis();

    public final TimeSyncerCallback mTimeSyncerCallback;
    public final Clock mClock;
    public final AlarmManager mAlarmManager;
    public final PendingIntent mTimeoutPendingIntent;
    public final DateTimeConfig mDateTimeConfig;
    private final NodeClient mNodeClient;
    private final MessageClient mMessageClient;

    public volatile boolean mAwaitingTimeSyncResponse;
    public long mBestTimeSyncLatency;
    public long mOffsetForBestResponse;
    public int mImprovementAttemptCount;

    public PhoneTimeSyncer(Context context, TimeSyncerCallback callback, DateTimeConfig dateTimeConfig,
            NodeClient nodeClient, MessageClient messageClient) {
        mTimeSyncerCallback = callback;
        mDateTimeConfig = dateTimeConfig;
        mNodeClient = nodeClient;
        mMessageClient = messageClient;
        mAlarmManager = context.getSystemService(AlarmManager.class);
        mTimeoutPendingIntent = PendingIntent.getService(context, 0,
                TimeIntents.getBaseTimeServiceIntent(context).setAction(TIMEOUT_ACTION),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        mClock = new Clock() {
            @Override
            public long elapsedRealtime() {
                return SystemClock.elapsedRealtime();
            }

            @Override
            public long currentTimeMillis() {
                return System.currentTimeMillis();
            }
        };
        resetTimeLatencyTracking();
    }

    /** Starts a round of requests, unless automatic time is off. */
    public void startTimeSync() {
        if (mDateTimeConfig.getClockworkAutoTimeMode() == 2) {
            Log.d("PhoneTimeSyncer", "startTimeSync: auto time set to off. exiting.");
            return;
        }
        resetTimeLatencyTracking();
        sendGetCompanionTime();
    }

    public void resetTimeLatencyTracking() {
        mBestTimeSyncLatency = Long.MAX_VALUE;
        mOffsetForBestResponse = 0;
        mImprovementAttemptCount = 0;
    }

    /** Sends one time request to each nearby phone node and arms the timeout alarm. */
    public void sendGetCompanionTime() {
        long requestTicks = mClock.elapsedRealtime();
        mAwaitingTimeSyncResponse = true;
        LogUtil.logDOrNotUser("PhoneTimeSyncer", "sendGetCompanionTime: requestTicks=" + requestTicks);
        mAlarmManager.set(AlarmManager.ELAPSED_REALTIME_WAKEUP,
                requestTicks + TIME_SYNC_TIMEOUT.toMillis(), mTimeoutPendingIntent);
        mNodeClient.getConnectedNodes().addOnCompleteListener(task -> {
            if (!task.isSuccessful()) {
                Log.w("PhoneTimeSyncer", "sendGetCompanionTime: no connected nodes", task.getException());
                return;
            }
            for (Node node : (List<Node>) task.getResult()) {
                if (node.isNearby()) {
                    mMessageClient.sendMessage(node.getId(), GET_COMPANION_TIME_PATH,
                            Longs.toByteArray(requestTicks));
                }
            }
        });
    }

    /** Sets the wall clock by the offset of the best answer. */
    public void updateTime() {
        long newTime = mClock.currentTimeMillis() + mOffsetForBestResponse;
        Log.i("PhoneTimeSyncer", "updateTime: setting time to " + newTime);
        mAlarmManager.setTime(newTime);
    }
}
