/*
 * State read by the broadcast receiver and the timeout runnable: mIsMonitoring gates all handling,
 * and each broadcast re-posts mTimeoutRunnable on mHandler to run mTimeout later.
 */
package com.google.android.clockwork.settings.wifi.networkMonitoring;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.os.Handler;

import java.time.Duration;

/**
 * Monitor broadcasts to monitor network info.
 */
public abstract class BroadcastMonitorWithTimeout {
    public BroadcastReceiver mReceiver;
    public Duration mTimeout;
    public Handler mHandler;
    public Context mContext;
    public boolean mIsMonitoring;
    public BroadcastMonitorWithTimeout$$ExternalSyntheticLambda0 mTimeoutRunnable;
}
