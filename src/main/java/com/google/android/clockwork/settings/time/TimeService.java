/*
 * Applies time, time zone, 12/24-hour format and time-sync commands that arrive as intents,
 * dispatching each by its action string on the IntentService worker thread. onCreate gathers the
 * shared singletons and system services into one TimeServiceImpl, and onHandleIntent reaches into
 * that object and its TimeSyncManager, PhoneTimeSyncer and TimeZoneMediator fields directly rather
 * than calling methods on them. The sync flow spans several intents: a phone-time request is
 * answered later by SET_TIME_SYNCER_HOME_TIME, while a TIMEOUT intent reports failure if no answer
 * has cleared the awaiting flag. The EVALUATE_* actions bring stored clockwork modes, the platform
 * TimeManager configuration and scheduled jobs into line.
 */
package com.google.android.clockwork.settings.time;

import android.app.AlarmManager;
import android.app.IntentService;
import android.app.time.ExternalTimeSuggestion;
import android.app.time.TimeConfiguration;
import android.app.time.TimeManager;
import android.content.ContentResolver;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import com.android.clockwork.common.LogUtil;
import com.google.android.apps.wearable.settings.WearSettingsStatsLog;
import com.google.android.clockwork.settings.DateTimeConfig;
import com.google.android.clockwork.settings.DefaultDateTimeConfig;
import com.google.android.clockwork.settings.ExportedSettingsIntents;
import com.google.android.clockwork.settings.common.LogUtils;
import com.google.android.clockwork.settings.common.StandaloneUtil;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.api.GoogleApi;
import com.google.android.gms.tasks.TaskExecutors;
import com.google.android.gms.wearable.NodeClient;
import com.google.android.gms.wearable.Wearable;

import java.util.concurrent.TimeUnit;

/**
 * IntentService queues intents and handles them one at a time on a background thread, so the cases
 * below never run concurrently with each other. Callbacks posted to TaskExecutors.MAIN_THREAD run
 * later on the main thread.
 */
public final class TimeService extends IntentService {
    /**
     * Built in onCreate and released in onDestroy; every case in onHandleIntent depends on it
     * being non-null.
     */
    public TimeServiceImpl mTimeService;
    public TimeService() {
        super("TimeService");
    }
    @Override // android.app.IntentService, android.app.Service
    public final void onCreate() {
        super.onCreate();
        DateTimeConfig dateTimeConfig = (DateTimeConfig) DefaultDateTimeConfig.INSTANCE.get(this);
        TimeSyncManager timeSyncManager = (TimeSyncManager) TimeSyncManager.INSTANCE.get(this);
        TimeZoneMediator timeZoneMediator = (TimeZoneMediator) TimeZoneMediator.INSTANCE.get(this);
        AlarmManager alarmManager = getSystemService(AlarmManager.class);
        ContentResolver contentResolver = getContentResolver();
        TimeManager timeManager = getSystemService(TimeManager.class);
        Api api = Wearable.API;
        GoogleApi.Settings settings = GoogleApi.Settings.DEFAULT_SETTINGS;
        NodeClient nodeClient = Wearable.getNodeClient(this);
        TimeStatsLog timeStatsLog = new TimeStatsLog();
        // A single TimeServiceImpl per service instance holds all collaborators, so every case
        // below works against the same shared sync and mediator state.
        this.mTimeService = new TimeServiceImpl(dateTimeConfig, timeSyncManager, timeZoneMediator, alarmManager, contentResolver, timeManager, nodeClient, timeStatsLog);
    }
    @Override // android.app.IntentService, android.app.Service
    public final void onDestroy() {
        // Guards against onDestroy running without a completed onCreate, which would leave the
        // field null.
        TimeServiceImpl timeServiceImpl = this.mTimeService;
        if (timeServiceImpl != null) {
            timeServiceImpl.close();
        }
        super.onDestroy();
    }
    @Override // android.app.IntentService
    public final void onHandleIntent(Intent intent) {
        // onCreate always runs before the first onHandleIntent, so this field is set by the time
        // any intent is handled.
        TimeServiceImpl timeServiceImpl = this.mTimeService;
        String action = intent.getAction();
        LogUtils.logDebug("TimeService", "Handling intent in TimeService: " + action);
        // Default value of the TIME_PREF_24_HOUR_FORMAT extra; the SET_24HOUR case lowers it to 0
        // or -1.
        int hourFormat = 1;
        // A switch on a String calls hashCode, so an intent with no action throws
        // NullPointerException here.
        switch (action) {
            case "com.google.android.clockwork.settings.CHANGE_TIME_ZONE_SOURCE":
                // A missing extra counts as a companion source.
                boolean isFromCompanion = intent.getBooleanExtra("companionSource", true);
                LogUtil.logDOrNotUser("TimeService", "changeTimeZoneSource: isFromCompanion=" + isFromCompanion);
                timeServiceImpl.activateGeoTimeZoneDetectionIfNeeded(isFromCompanion);
                break;
            case "com.google.android.clockwork.settings.TimeSyncManager.action.POLL":
                TimeStatsLog timeStatsLog = timeServiceImpl.mTimeStatsLog;
                int syncSource = intent.getIntExtra("extra-time-sync-source", 0);
                WearSettingsStatsLog.write(911, 1, syncSource);
                LogUtils.logDebug("TimeService", "Polling phone time");
                TimeSyncManager timeSyncManager = timeServiceImpl.mTimeSyncManager;
                LogUtil.logDOrNotUser("TimeSyncManager", "startPhoneTimeUpdate: starting phone time update.");
                // The feature-state listener is registered only once per TimeSyncManager; later
                // POLL intents only log and find it already present.
                if (timeSyncManager.mTetherFeatherListener == null) {
                    timeSyncManager.mTetherFeatherListener = timeSyncManager::onTimeSyncFeatureState;
                    timeSyncManager.mTetherConfigurationClient.addFeatureStateChangeListener(5, timeSyncManager.mContext.getMainExecutor(), timeSyncManager.mTetherFeatherListener);
                    break;
                }
                break;
            case "com.google.android.clockwork.settings.SET_TIME":
                // Zero is the missing-extra default, so an absent or zero value for either extra
                // leads to the IllegalArgumentException below.
                long currentTimeMillis = intent.getLongExtra("currentTimeMillis", 0L);
                long sentAtTime = intent.getLongExtra("sentAtTime", 0L);
                if (currentTimeMillis != 0 && sentAtTime != 0) {
                    // The suggestion goes to TimeManager first, and then the clock is also set
                    // directly through AlarmManager.
                    ExternalTimeSuggestion externalTimeSuggestion = new ExternalTimeSuggestion(sentAtTime, currentTimeMillis);
                    LogUtils.logDebug("TimeService", "Suggesting " + externalTimeSuggestion);
                    timeServiceImpl.mTimeManager.suggestExternalTime(externalTimeSuggestion);
                    // Advances the sent time by the elapsed-realtime ticks since sentAtTime; e.g.
                    // currentTimeMillis 1,000,000, sentAtTime 500 and elapsedRealtime now 800 give
                    // 1,000,300.
                    long newTime = (SystemClock.elapsedRealtime() - sentAtTime) + currentTimeMillis;
                    Log.i("TimeService", "Setting time to " + newTime);
                    timeServiceImpl.mAlarmManager.setTime(newTime);
                    break;
                } else {
                    throw new IllegalArgumentException("both currentTimeMillis and sentAtTime must be nonzero");
                }
            case "com.google.android.clockwork.settings.SET_24HOUR":
                // A tri-state Boolean, where null means the extra was absent and the stored
                // setting is cleared.
                Boolean is24Hour = intent.hasExtra("is24Hour") ? Boolean.valueOf(intent.getBooleanExtra("is24Hour", false)) : null;
                LogUtils.logDebug("TimeService", "Setting is24Hour to %b", is24Hour);
                // Maps true to "24", false to "12", and null to a null string.
                String timeFormat = is24Hour != null ? is24Hour.booleanValue() ? "24" : "12" : null;
                // TextUtils.equals treats two nulls as equal, so an unchanged value, including one
                // that stays cleared, skips the write and the broadcast.
                if (!TextUtils.equals(Settings.System.getString(timeServiceImpl.mContentResolver, "time_12_24"), timeFormat)) {
                    Settings.System.putString(timeServiceImpl.mContentResolver, "time_12_24", timeFormat);
                    // A cleared (null) value is passed to the config as 12-hour mode.
                    timeServiceImpl.mDateTimeConfig.set24HourMode(is24Hour != null && is24Hour.booleanValue());
                    Intent timeSetIntent = new Intent("android.intent.action.TIME_SET");
                    // Lets manifest-registered receivers in background apps also receive TIME_SET.
                    timeSetIntent.addFlags(Intent.FLAG_RECEIVER_INCLUDE_BACKGROUND);
                    // Extra value: true gives 1, false gives 0, null gives -1.
                    if (is24Hour != null) {
                        if (!is24Hour.booleanValue()) {
                            hourFormat = 0;
                        }
                    } else {
                        hourFormat = -1;
                    }
                    timeSetIntent.putExtra("android.intent.extra.TIME_PREF_24_HOUR_FORMAT", hourFormat);
                    sendBroadcast(timeSetIntent);
                    break;
                } else {
                    LogUtils.logDebug("TimeService", "is24hHour already set to %b", is24Hour);
                    break;
                }
            case "com.google.android.clockwork.settings.REQUEST_TIME_SYNCER_UPDATE":
                WearSettingsStatsLog.write(911, 3, 3);
                LogUtils.logDebug("TimeService", "Scheduling a PhoneTimeSyncer update");
                timeServiceImpl.mTimeSyncManager.scheduleTimeSyncJob(2);
                break;
            case "com.google.android.clockwork.settings.SET_TIME_SYNCER_HOME_TIME":
                long homeTime = intent.getLongExtra("homeTime", 0L);
                long companionTime = intent.getLongExtra("companionTime", 0L);
                LogUtils.logDebug("TimeService", "Setting home time through PhoneTimeSyncer");
                TimeSyncManager homeTimeSyncManager = timeServiceImpl.mTimeSyncManager;
                PhoneTimeSyncer phoneTimeSyncer = homeTimeSyncManager.mPhoneTimeSyncer;
                TimeSyncerCallback timeSyncerCallback = phoneTimeSyncer.mTimeSyncerCallback;
                Clock clock = phoneTimeSyncer.mClock;
                LogUtil.logDOrNotUser("PhoneTimeSyncer", "handleTimeSyncResponse: ");
                // The flag is cleared and the timeout alarm cancelled before any other check, so a
                // later TIMEOUT intent for this request only logs "not awaiting a response".
                phoneTimeSyncer.mAwaitingTimeSyncResponse = false;
                LogUtil.logDOrNotUser("PhoneTimeSyncer", "cancelTimeoutAlarm: ");
                phoneTimeSyncer.mAlarmManager.cancel(phoneTimeSyncer.mTimeoutPendingIntent);
                // With auto time mode 2 the response is dropped after this cleanup, and the
                // callback gets neither success nor failure.
                if (phoneTimeSyncer.mDateTimeConfig.getClockworkAutoTimeMode() == 2) {
                    Log.d("PhoneTimeSyncer", "handleTimeSyncResponse: auto time set to off. exiting.");
                    break;
                }
                long currentTicks = clock.elapsedRealtime();
                // homeTime is the elapsedRealtime tick at which the request was sent, so this is
                // the full round-trip time.
                long latency = currentTicks - homeTime;
                // Assumes the companion answered halfway through the round trip.
                long offset = latency / 2L + companionTime - clock.currentTimeMillis();
                LogUtil.logDOrNotUser("PhoneTimeSyncer", "handleTimeSyncResponse: received response - companionTime: " + companionTime + ", requestTicks: " + homeTime + ", currentTicks: " + currentTicks + ", latency ms: " + latency + ", offset ms: " + offset);
                long maxLatency = PhoneTimeSyncer.TIME_SYNC_MAX_LATENCY.toMillis();
                // A response slower than the maximum is discarded without touching the
                // best-candidate fields, and it ends the attempt with failure code 2 rather than
                // the timeout's code 1.
                if (latency > maxLatency) {
                    Log.w("PhoneTimeSyncer", "handleTimeSyncResponse: failure because latency " + latency + " greater than max " + maxLatency);
                    timeSyncerCallback.onFailure(2);
                    break;
                }
                // Only the lowest-latency response seen so far is kept, because a shorter round
                // trip makes the halfway assumption less wrong.
                if (latency < phoneTimeSyncer.mBestTimeSyncLatency) {
                    LogUtil.logDOrNotUser("PhoneTimeSyncer", "handleTimeSyncResponse: found better candidate than best latency of " + phoneTimeSyncer.mBestTimeSyncLatency + " new latency: " + latency);
                    phoneTimeSyncer.mBestTimeSyncLatency = latency;
                    phoneTimeSyncer.mOffsetForBestResponse = offset;
                    // A large offset is applied at once instead of waiting for the improvement
                    // rounds to finish.
                    if (Math.abs(offset) >= PhoneTimeSyncer.VERY_INACCURATE_CLOCK_MS) {
                        Log.i("PhoneTimeSyncer", "handleTimeSyncResponse: Immediately correcting big offset ms: " + phoneTimeSyncer.mOffsetForBestResponse);
                        phoneTimeSyncer.updateTime();
                    } else {
                        LogUtil.logDOrNotUser("PhoneTimeSyncer", "handleTimeSyncResponse: time is not very inaccurate, so not updating yet");
                    }
                }
                // While the best latency is still above the close-enough bound, up to three extra
                // requests are sent. This path returns without calling the callback, so the result
                // is reported by a later response or by the timeout.
                if (phoneTimeSyncer.mImprovementAttemptCount < 3 && phoneTimeSyncer.mBestTimeSyncLatency > PhoneTimeSyncer.TIME_SYNC_CLOSE_ENOUGH.toMillis()) {
                    phoneTimeSyncer.mImprovementAttemptCount++;
                    LogUtil.logDOrNotUser("PhoneTimeSyncer", "handleTimeSyncResponse: Attempting to improve sync latency, attempt = " + phoneTimeSyncer.mImprovementAttemptCount);
                    phoneTimeSyncer.sendGetCompanionTime();
                    break;
                }
                // Reached once the latency is good enough or the attempts are used up; the best
                // offset is then applied only if it exceeds the close-enough bound, and success is
                // reported either way.
                long absOffset = Math.abs(phoneTimeSyncer.mOffsetForBestResponse);
                long closeEnough = PhoneTimeSyncer.TIME_SYNC_CLOSE_ENOUGH.toMillis();
                long bestOffset = phoneTimeSyncer.mOffsetForBestResponse;
                if (absOffset > closeEnough) {
                    Log.i("PhoneTimeSyncer", "Now correcting time with offset: " + bestOffset);
                    phoneTimeSyncer.updateTime();
                } else {
                    Log.i("PhoneTimeSyncer", "Not correcting small offset ms: " + bestOffset);
                }
                timeSyncerCallback.onSuccess();
                break;
            case "com.google.android.clockwork.settings.PhoneTimeSyncer.action.TIMEOUT":
                PhoneTimeSyncer timedOutSyncer = timeServiceImpl.mTimeSyncManager.mPhoneTimeSyncer;
                // The response handler clears this flag, so a timeout that arrives after a
                // response has been handled does nothing.
                if (timedOutSyncer.mAwaitingTimeSyncResponse) {
                    LogUtil.logDOrNotUser("PhoneTimeSyncer", "handleRequestTimeout: Timed out waiting for time sync response");
                    timedOutSyncer.mAwaitingTimeSyncResponse = false;
                    timedOutSyncer.mTimeSyncerCallback.onFailure(1);
                    break;
                } else {
                    LogUtil.logDOrNotUser("PhoneTimeSyncer", "handleRequestTimeout: not awaiting a response");
                    break;
                }
            case "com.google.android.clockwork.settings.SET_TIMEZONE":
                LogUtil.logDOrNotUser("TimeService", "handleTimeZoneUpdate: setting timezone");
                String timeZone = intent.getStringExtra("timezone");
                // Only source 0 (the default when the extra is missing) is acted on; any other
                // source value reaches the break below without changing anything.
                int timeZoneSource = intent.getIntExtra("extra-time-zone-source", 0);
                if (timeZoneSource == 0) {
                    // Standalone or restricted watches ignore phone time zones, and in that case
                    // the update is not recorded either.
                    if (StandaloneUtil.isStandaloneOrRestrictedPostSetup(this)) {
                        LogUtils.logDebug("TimeService", "handleTimeZoneUpdate: Ignoring phone time zone in standalone.");
                        break;
                    } else {
                        LogUtil.logDOrNotUser("TimeService", "handleTimeZoneUpdate: setting phone time zone for tethered device.");
                        TimeZoneMediator timeZoneMediator = timeServiceImpl.mTimeZoneMediator;
                        LogUtil.logDOrNotUser("TimeZoneMediator", "Adding phone update");
                        // The phone update is recorded with both clocks before the mode check, so
                        // it is kept even when auto time zone syncing is off.
                        timeZoneMediator.mLastPhoneUpdate = new TimeZoneMediator.TimeZoneUpdate(timeZone, SystemClock.elapsedRealtime(), System.currentTimeMillis());
                        if (timeZoneMediator.mDateTimeConfig.getClockworkAutoTimeZoneMode() == 2) {
                            LogUtil.logDOrNotUser("TimeZoneMediator", "Auto time zone syncing disabled. Skipping time zone update from phone");
                            break;
                        } else {
                            Log.i("TimeZoneMediator", "Setting timezone from phone");
                            timeZoneMediator.mAlarmManager.setTimeZone(timeZone);
                            break;
                        }
                    }
                }
                break;
            case "com.google.android.clockwork.settings.EVALUATE_TIME_ZONE_SYNCING":
                LogUtil.logDOrNotUser("TimeService", "Evaluating time zone syncing if necessary with current time zone mode: " + timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeZoneMode());
                // Mode 1 is rewritten to 0, so the mode is read again afterwards instead of
                // reusing the earlier value.
                if (timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeZoneMode() == 1) {
                    LogUtil.logDOrNotUser("TimeService", "Setting network time zone sync to phone");
                    timeServiceImpl.mDateTimeConfig.setAutoTimeZone(0);
                }
                LogUtil.logDOrNotUser("TimeService", "mDateTimeConfig.getClockworkAutoTimeZoneMode() = " + timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeZoneMode());
                if (timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeZoneMode() == 2) {
                    LogUtil.logDOrNotUser("TimeService", "Automatic Time Zone Sync toggle is OFF.");
                } else {
                    LogUtil.logDOrNotUser("TimeService", "Automatic Time Zone Sync toggle is ON.");
                    // Tethered watches look up connected nodes asynchronously, and the listener
                    // receives the result on the main thread after this intent has finished.
                    if (!StandaloneUtil.isStandaloneOrRestrictedPostSetup(this)) {
                        LogUtil.logDOrNotUser("TimeService", "Tethered watch. Checking connection type.");
                        TimeServiceImpl$$ExternalSyntheticLambda0 tetheredCallback = new TimeServiceImpl$$ExternalSyntheticLambda0((byte) 0);
                        tetheredCallback.f$0 = this;
                        TimeServiceImpl$$ExternalSyntheticLambda2 tetheredListener = new TimeServiceImpl$$ExternalSyntheticLambda2();
                        tetheredListener.f$0 = tetheredCallback;
                        timeServiceImpl.mNodeClient.getConnectedNodes().addOnCompleteListener(TaskExecutors.MAIN_THREAD, tetheredListener);
                    }
                }
                if (timeServiceImpl.isGeoTimeZoneDetectionSupported()) {
                    Log.d("TimeService", "synchronizeTimeZoneDetectorServiceIfGeoDetectionSupported: ");
                    int clockworkAutoTimeZoneMode = timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeZoneMode();
                    // The detector service is enabled for modes 0 and 1 and disabled for any other
                    // mode, including 2.
                    timeServiceImpl.toggleTimeZoneDetectorService(clockworkAutoTimeZoneMode == 0 || clockworkAutoTimeZoneMode == 1);
                }
                // Standalone watches activate geo detection directly with false, the same value
                // CHANGE_TIME_ZONE_SOURCE passes for a non-companion source. Tethered watches
                // decide only after the connected-node query completes.
                if (StandaloneUtil.isStandaloneOrRestrictedPostSetup(this)) {
                    timeServiceImpl.activateGeoTimeZoneDetectionIfNeeded(false);
                    break;
                } else {
                    TimeServiceImpl$$ExternalSyntheticLambda0 geoCallback = new TimeServiceImpl$$ExternalSyntheticLambda0((byte) 1);
                    geoCallback.f$0 = timeServiceImpl;
                    TimeServiceImpl$$ExternalSyntheticLambda2 geoListener = new TimeServiceImpl$$ExternalSyntheticLambda2();
                    geoListener.f$0 = geoCallback;
                    timeServiceImpl.mNodeClient.getConnectedNodes().addOnCompleteListener(TaskExecutors.MAIN_THREAD, geoListener);
                    break;
                }
            case "com.google.android.clockwork.settings.time.TimeService.action.SET_DEBUG_MODE":
                String buildType = Build.TYPE;
                // Debug mode is honoured only on userdebug and eng builds.
                if ("userdebug".equals(buildType) || "eng".equals(buildType)) {
                    if (intent.hasExtra("extra-enable-debug-mode")) {
                        TimeSyncManager debugTimeSyncManager = timeServiceImpl.mTimeSyncManager;
                        long pollPeriodMs = intent.getLongExtra("extra-enable-debug-mode", TimeUnit.HOURS.toMillis(24L));
                        // A value of 0 restores the default poll period and a 30-minute (1,800,000
                        // ms) flex; any other value becomes the poll period with a 5-minute flex.
                        debugTimeSyncManager.mPollPeriodMs = pollPeriodMs == 0 ? debugTimeSyncManager.mDefaultPollPeriodMs : pollPeriodMs;
                        debugTimeSyncManager.mFlexPeriodMs = pollPeriodMs == 0 ? 1800000L : TimeUnit.MINUTES.toMillis(5L);
                        Log.d("TimeSyncManager", "setDebugMode: setting poll period time to " + debugTimeSyncManager.mPollPeriodMs);
                        // Jobs are cancelled and rescheduled only when job 1 is pending; otherwise
                        // only the two period fields change and control reaches the break after
                        // this block.
                        if (debugTimeSyncManager.mJobScheduler.getPendingJob(1) != null) {
                            LogUtil.logDOrNotUser("TimeSyncManager", "Cancelling work request");
                            debugTimeSyncManager.mJobScheduler.cancel(2);
                            debugTimeSyncManager.mJobScheduler.cancel(1);
                            debugTimeSyncManager.mJobScheduler.cancel(4);
                            debugTimeSyncManager.scheduleTimeSyncJob(1);
                            break;
                        }
                    } else {
                        LogUtil.logDOrNotUser("TimeService", "Need to pass in an extra to specify if debug mode should be enabled or disabled.");
                        break;
                    }
                } else {
                    LogUtil.logDOrNotUser("TimeService", "Ignoring debug mode request on non-debug build.");
                    break;
                }
                break;
            case "com.google.android.clockwork.settings.EVALUATE_TIME_SYNCING":
                TimeStatsLog evaluateStatsLog = timeServiceImpl.mTimeStatsLog;
                int evaluateSyncSource = intent.getIntExtra("extra-time-sync-source", 0);
                WearSettingsStatsLog.write(911, 2, evaluateSyncSource);
                LogUtil.logDOrNotUser("TimeService", "Evaluating time syncing if necessary with current time mode: " + timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeMode());
                // Performs the same mode 1 to mode 0 rewrite as the time zone case, so mode is
                // re-read below.
                if (timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeMode() == 1) {
                    LogUtil.logDOrNotUser("TimeService", "Setting network time sync to phone");
                    timeServiceImpl.mDateTimeConfig.setAutoTime(0);
                }
                // Any mode other than 2 counts as auto time on. The platform configuration is
                // written only when it disagrees, which keeps repeated evaluations from issuing
                // redundant updates.
                boolean autoTimeEnabled = timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeMode() != 2;
                TimeManager timeManager = timeServiceImpl.mTimeManager;
                boolean isAutoDetectionEnabled = timeManager.getTimeCapabilitiesAndConfig().getConfiguration().isAutoDetectionEnabled();
                LogUtil.logDOrNotUser("TimeService", "performTimeSettingMigration: clockwork_auto_time=" + autoTimeEnabled + " auto_time=" + isAutoDetectionEnabled);
                if (autoTimeEnabled != isAutoDetectionEnabled) {
                    Log.w("TimeService", "Updating AutoDetectionEnabled (auto_time) to " + autoTimeEnabled);
                    TimeConfiguration.Builder builder = new TimeConfiguration.Builder();
                    builder.setAutoDetectionEnabled(autoTimeEnabled);
                    TimeConfiguration timeConfiguration = builder.build();
                    timeManager.updateTimeConfiguration(timeConfiguration);
                }
                // Turning auto time off resets the retry count and latency tracking and cancels
                // jobs 2, 1 and 4 plus the timeout alarm, so no queued sync can change the clock
                // afterwards.
                if (timeServiceImpl.mDateTimeConfig.getClockworkAutoTimeMode() == 2) {
                    LogUtil.logDOrNotUser("TimeService", "Cancelling pending tasks");
                    TimeSyncManager cancelTimeSyncManager = timeServiceImpl.mTimeSyncManager;
                    cancelTimeSyncManager.mFailureRetryCount = 0;
                    cancelTimeSyncManager.mPhoneTimeSyncer.resetTimeLatencyTracking();
                    LogUtil.logDOrNotUser("TimeSyncManager", "Cancelling work request");
                    cancelTimeSyncManager.mJobScheduler.cancel(2);
                    cancelTimeSyncManager.mJobScheduler.cancel(1);
                    cancelTimeSyncManager.mJobScheduler.cancel(4);
                    PhoneTimeSyncer cancelPhoneTimeSyncer = cancelTimeSyncManager.mPhoneTimeSyncer;
                    LogUtil.logDOrNotUser("PhoneTimeSyncer", "cancelTimeoutAlarm: ");
                    cancelPhoneTimeSyncer.mAlarmManager.cancel(cancelPhoneTimeSyncer.mTimeoutPendingIntent);
                    break;
                } else {
                    LogUtil.logDOrNotUser("TimeService", "Requesting update from phone time syncer and reevaluating time format");
                    LogUtils.logDebug("TimeService", "Scheduling a PhoneTimeSyncer update");
                    // Uses the same job id as REQUEST_TIME_SYNCER_UPDATE.
                    timeServiceImpl.mTimeSyncManager.scheduleTimeSyncJob(2);
                    try {
                        Intent reevaluateIntent = new Intent("com.google.android.clockwork.settings.REEVALUATE_PHONE_24HR_FORMAT");
                        reevaluateIntent.setComponent(ExportedSettingsIntents.TIME_FORMAT_SERVICE_COMPONENT);
                        // startService can throw IllegalStateException when the app may not start
                        // services from the background. It is caught and logged so that handling
                        // still ends normally.
                        startService(reevaluateIntent);
                        break;
                    } catch (IllegalStateException e) {
                        Log.e("TimeService", "Settings app is starting background services from background", e);
                        break;
                    }
                }
            default:
                // Unknown actions are logged and ignored rather than treated as errors.
                LogUtil.logDOrNotUser("TimeService", "Unrecognized intent action " + action);
                break;
        }
        LogUtils.logDebug("TimeService", "Finished handling intent: " + action);
    }
}
