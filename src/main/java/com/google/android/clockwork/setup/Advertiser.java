/*
 * Runs Bluetooth LE advertising for pairing as up to two advertising sets: a regular set carrying
 * manufacturer data and, when the Fast Pair configuration reports a device type other than -1, a
 * Fast Pair set that can also carry service data. start() increments a session id, makes sure a
 * single HandlerThread exists, and then posts start requests to that thread. Each posted request
 * aborts itself if the session id has changed or shutdown has begun by the time it runs. Atomic
 * flags track each set as in progress (posted but not yet confirmed) or active (confirmed by its
 * callback), and the two callback classes read and update these flags. Stops are posted through
 * the same handler, and once no set is active or in progress, checkAndQuitAdvertiseThread quits
 * the thread. A task on a scheduled executor ends the Fast Pair phase by marking the timeout,
 * stopping the Fast Pair set and starting the regular set.
 */
package com.google.android.clockwork.setup;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertisingSetCallback;
import android.bluetooth.le.AdvertisingSetParameters;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.Settings;
import android.util.Log;

import com.google.common.base.Preconditions;
import com.google.common.util.concurrent.FutureCallback;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;
import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Runs the BLE advertising used for pairing, with a regular and a Fast Pair (GFPS) advertising
 * set.
 */

public class Advertiser implements PairingAdvertiser {

    private static final String TAG = "Advertiser";

    public final AdvertiserHelper mHelper;
    public final BluetoothAdapter mAdapter;
    /**
     * Read once in the constructor and may be null; start() then reports a pairing failure instead
     * of advertising.
     */
    public final BluetoothLeAdvertiser mBleAdvertiser;
    public final WearManufacturerData mWearManufacturerData;
    public final Context mContext;
    public final PairingInterface.Listener mListener;
    public final FastPairConfiguration mFastPairConfiguration;

    // AtomicBooleans for tracking different states of advertising
    final AtomicBoolean mIsRegularAdvertising = new AtomicBoolean(false);
    final AtomicBoolean mIsFastpairAdvertising = new AtomicBoolean(false);
    /**
     * The in-progress flags are set when a start is posted and cleared by the start callback or by
     * revertInProgressFlags; if a stop clears one first, the start callback sees false and stops
     * the newly started set at once.
     */
    final AtomicBoolean mIsFastpairAdvertisingInProgress = new AtomicBoolean(false);
    final AtomicBoolean mIsRegularAdvertisingInProgress = new AtomicBoolean(false);
    /**
     * Set when the config-change callback runs while Fast Pair advertising is idle;
     * FastPairAdvertisingSetCallback replays the callback once a Fast Pair set is confirmed as
     * started.
     */
    final AtomicBoolean mPendingFastPairConfigCallbackRun = new AtomicBoolean(false);
    /**
     * Set by the config-change callback before it posts stops; the first onAdvertisingSetStopped
     * to clear it with compareAndSet calls start() again, so only one restart happens.
     */
    final AtomicBoolean mPendingRestart = new AtomicBoolean(false);
    /**
     * Every start, stop and timeout increments this; a posted start runs only if the id still
     * equals the value captured when it was posted.
     */
    final AtomicInteger mAdvertiseSessionId = new AtomicInteger(0);
    /**
     * Set only by checkAndQuitAdvertiseThread through compareAndSet and cleared by start(); posted
     * starts that find it set revert their in-progress flag and return.
     */
    final AtomicBoolean mIsShuttingDown = new AtomicBoolean(false);

    /**
     * Guards mAdvertiseThreadSync and mAdvertiseHandler as a pair; callers copy the handler under
     * this lock and post to it outside the lock.
     */
    public final Object mThreadLock = new Object();
    volatile HandlerThread mAdvertiseThreadSync;
    public Handler mAdvertiseHandler;

    /**
     * Filled lazily by getId() with the decimal form of hashCode().
     */
    public String cachedHashCode;

    // Variables for GFPS timeout control
    ScheduledExecutorService mExecutor;
    /**
     * The executor and this future are created by start() and cleared together by
     * cancelGfpsTimeout, so at most one timeout task exists at a time.
     */
    ScheduledFuture mScheduledStopFastPair;
    /**
     * Once true, isGfpsAdvertisementActive returns false, which switches both the parameters and
     * the service data back to the regular form.
     */
    public boolean mIsFastPairAdvertisingTimedOut;

    /**
     * Each set has its own fixed callback instance, because the same object passed to
     * startAdvertisingSet must be passed to stopAdvertisingSet to stop that set.
     */
    final AdvertisingSetCallback mRegularAdvertisingSetCallback =
            new RegularAdvertisingSetCallback(this);
    final AdvertisingSetCallback mFastPairAdvertisingSetCallback =
            new FastPairAdvertisingSetCallback(this);

    public Advertiser(
            AdvertiserHelper helper, BluetoothAdapter adapter, Context context,
            WearManufacturerData data, FastPairConfiguration fastPairConfig,
            PairingInterface.Listener listener) {

        // Delegates to the full constructor with registerFastPairConfigListener set to true.
        this(helper, adapter, context, data, fastPairConfig, listener, true);
    }

    public Advertiser(
            AdvertiserHelper helper, BluetoothAdapter adapter, Context context,
            WearManufacturerData data, FastPairConfiguration fastPairConfig,
            PairingInterface.Listener listener, boolean registerFastPairConfigListener) {
        mHelper = helper;
        // A null adapter makes checkNotNull throw NullPointerException, so mAdapter is never null
        // after construction.
        mAdapter = Preconditions.checkNotNull(adapter);
        mContext = context;
        mWearManufacturerData = data;
        mBleAdvertiser = mAdapter.getBluetoothLeAdvertiser();
        mFastPairConfiguration = fastPairConfig;
        mListener = listener;

        if (registerFastPairConfigListener) {
            FastPairLogger.logWithSubTag(
                    "FastPairConfiguration", "Registering callback for Advertiser");
            // Registering the callback ends in a NullPointerException.
            throw new NullPointerException();
        }
        logDebug(
                "" + getId() + ": Creating an advertiser. " + mFastPairConfiguration);
    }

    /**
     * Logs when debug logging is enabled for TAG or the build type is anything other than user;
     * args go through String.format, so fmt must be a valid format string even when callers build
     * it by concatenation.
     */
    public static void logDebug(String fmt, Object... args) {
        if (Log.isLoggable(TAG, Log.DEBUG) || !Build.TYPE.equals("user")) {
            Log.d(TAG, String.format(fmt, args));
        }
    }

    /**
     * start() is also called from the stopped callbacks to perform a pending restart, so it must
     * be able to run again on an existing or already quit thread.
     */
    public final void start() {

        logDebug(
                "" + getId() + ": Advertiser.start()");

        // Pairing will not work if we are not able to start Bluetooth LE advertising.
        if (mBleAdvertiser == null) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Unable to start advertising: BleAdvertiser is null.");
            }
            mListener.onPairingFailure();
            return;
        }

        // The id is taken before any request is posted, so the Fast Pair and regular starts from
        // this call share it; any later start, stop or timeout makes both stale.
        final int sessionId = mAdvertiseSessionId.incrementAndGet();

        // A single threaded Handler makes sure advertising start/stop requests are
        // enqueued and processed serially.
        synchronized (mThreadLock) {
            // Cleared before the handler is reused, so requests posted after a previous shutdown
            // are not aborted by the flag.
            mIsShuttingDown.set(false);

            // A thread that has already quit is no longer alive, so a restart after
            // checkAndQuitAdvertiseThread builds a fresh thread and handler.
            final boolean needsNewThread = mAdvertiseThreadSync == null
                    || !mAdvertiseThreadSync.isAlive();
            if (needsNewThread) {
                logDebug("Creating a new advertising thread");
                mAdvertiseThreadSync = new HandlerThread("Advertiser.Advertiser");
                mAdvertiseThreadSync.start();
                mAdvertiseHandler = new Handler(mAdvertiseThreadSync.getLooper());
            }
        }

        try {
            // Device type -1 means no Fast Pair configuration, in which case only the regular set
            // is started below.
            if (mFastPairConfiguration.mDeviceType != -1) {

                logDebug("Scheduling GFPS broadcast to end after %d ms", 0L);

                // Schedule GFPS advertising timeout in background
                mIsFastPairAdvertisingTimedOut = false;
                // Any timer left from an earlier start is cancelled and its executor shut down
                // before a new one is created.
                cancelGfpsTimeout();
                mExecutor = Executors.newSingleThreadScheduledExecutor();
                // The timeout task runs on the executor thread with zero delay, so it can run
                // before or after the start requests below are posted.
                mScheduledStopFastPair = mExecutor.schedule(new Runnable() {
                    @Override
                    public void run() {

                        logDebug("GFPS timeout reached.");
                        final String reason = "GFPS-timeout.reason";
                        FastPairLogger.logWithSubTag(
                                TAG,
                                "stopAndStartRegularAdvertisement. reason: %s, clearGfpsDeviceType: %b",
                                reason, false);


                        // cancel the gfps timer since it has triggered
                        cancelGfpsTimeout();
                        // Set before the regular start is posted, so buildAdvertiseData and
                        // buildAdvertisingSetParameters already use the regular form when that
                        // request runs.
                        mIsFastPairAdvertisingTimedOut = true;
                        if (mBleAdvertiser == null) {
                            Log.d(TAG, "Unable to start regular advertisement. No BluetoothLeAdvertiser.");
                            return;
                        }

                        if (mIsFastpairAdvertising.get()) {
                            stopAdvertisingSet(mFastPairAdvertisingSetCallback);
                        }
                        // The new id drops every request posted under the id from start(),
                        // including a Fast Pair start still queued or waiting for account key
                        // data.
                        final int sessionId = mAdvertiseSessionId.incrementAndGet();
                        logDebug("startRegularAdvertisement()");
                        startAdvertisingSetSynchronized(/* serviceData= */ null,
                                mRegularAdvertisingSetCallback, sessionId);
                    }
                }, 0L, TimeUnit.MILLISECONDS);

                // A non-zero phone switching status means we have to wait for the account key
                // service data.
                final int phoneSwitchingStatus = Settings.Global.getInt(
                        mContext.getContentResolver(),
                        "phone_switching_status",
                        0
                );

                if (phoneSwitchingStatus != 0) {

                    // Called before the account key future is read from the configuration.
                    mFastPairConfiguration.checkMediatorConnection();

                    final SettableFuture<byte[]> accountKeyServiceDataFuture =
                            mFastPairConfiguration.mAccountKeyServiceDataFuture;

                    // The future is read only when it is already done, so get() returns at once
                    // instead of blocking this thread.
                    if (accountKeyServiceDataFuture.isDone()) {
                        try {
                            final byte[] fastPairServiceData =
                                    accountKeyServiceDataFuture.get();
                            FastPairLogger.logWithSubTag(
                                    TAG, "Account key is ready, starting advertisement");
                            FastPairLogger.logWithSubTag(
                                    TAG, "Starting GFPS advertisement with account key service"
                                            + " data.");
                            startAdvertisingSetSynchronized(fastPairServiceData,
                                    mFastPairAdvertisingSetCallback, sessionId);
                        } catch (ExecutionException | InterruptedException
                                | CancellationException e) {
                            // Reset the future so that a later start does not reuse the failed
                            // result.
                            FastPairLogger.logWithSubTag(
                                    TAG, "Getting account keys failed: " + e);
                            FastPairLogger.logWithSubTag(
                                    "FastPairConfiguration",
                                    "Resetting fast pair service data future");
                            mFastPairConfiguration.mAccountKeyServiceDataFuture =
                                    SettableFuture.create();
                        }
                    } else {
                        FastPairLogger.logWithSubTag(
                                TAG, "Waiting for account key data to return");
                        // The Fast Pair start is deferred until the future completes and keeps
                        // this call's session id, so a newer start or stop makes it a no-op.
                        addFastPairAccountKeyCallback(accountKeyServiceDataFuture, sessionId);
                    }
                } else {
                    FastPairLogger.logWithSubTag(
                            TAG, "Starting GFPS advertisement with model id service data.");
                    // With null service data the request marks the regular in-progress flag, and
                    // buildAdvertiseData builds the full manufacturer data from the MAC without
                    // adding service data.
                    startAdvertisingSetSynchronized(null,
                            mFastPairAdvertisingSetCallback, sessionId);
                }
            }

            // The regular set is started on every path, after any Fast Pair start request from
            // this call.
            logDebug("Starting regular advertisements.");

            logDebug("startRegularAdvertisement()");

            // Start regular advertisement (without service data).
            startAdvertisingSetSynchronized(null, mRegularAdvertisingSetCallback, sessionId);
        } catch (IllegalStateException e) {
            if (Log.isLoggable(TAG, Log.WARN)) {
                Log.w(TAG, "Unable to start advertising.");
            }
            // Both posting paths and the Fast Pair branch can throw IllegalStateException, and any
            // of them ends in a single pairing failure report.
            mListener.onPairingFailure();
        }
    }

    /**
     * Bounds the account key wait by the time left on the GFPS timer, read through getDelay; on
     * success it posts a Fast Pair start with the received data, while a failure or a timeout only
     * logs. The callback runs on mExecutor, the executor that also runs the timeout task.
     */
    public void addFastPairAccountKeyCallback(
            SettableFuture<byte[]> accountKeySdFuture,
            int sessionId) {

        // Add a timeout to the account key service data future.
        final ListenableFuture<byte[]> serviceDataFutureWithTimeout = Futures.withTimeout(
                accountKeySdFuture,
                mScheduledStopFastPair.getDelay(TimeUnit.MILLISECONDS), TimeUnit.MILLISECONDS,
                mExecutor);

        Futures.addCallback(serviceDataFutureWithTimeout,
                new FutureCallback<byte[]>() {
                    @Override
                    public void onSuccess(byte[] serviceData) {
                        FastPairLogger.logWithSubTag(
                                TAG, "Account key future callback succeeded");
                        FastPairLogger.logWithSubTag(
                                TAG, "Starting GFPS advertisement with account key service"
                                        + " data.");
                        startAdvertisingSetSynchronized(
                                serviceData, mFastPairAdvertisingSetCallback, sessionId);
                    }

                    @Override
                    public void onFailure(Throwable throwable) {
                        FastPairLogger.logWithSubTag(
                                TAG, "Account key future callback failed: " + throwable);
                    }
                }, mExecutor);
    }

    /**
     * Runnable for when {@link FastPairConfiguration} notifies us that something has changed
     */
    public final Runnable mFastPairConfigCallback = new Runnable() {
        @Override
        public void run() {
            // The callback restarts advertising through stop and restart: it sets mPendingRestart,
            // posts stops, and lets the stopped callback call start() again.
            logDebug("Running Fast Pair config change callback. advertising="
                    + mIsFastpairAdvertising.get());

            // If Fast Pair advertising is active or its starting -- restart advertising, otherwise,
            // defer this to the next time Fast Pair advertising starts.
            if (mIsFastpairAdvertising.get() || mIsFastpairAdvertisingInProgress.get()) {
                mPendingRestart.set(true);

                logDebug("" + getId() + ": Advertiser.stop()");
                // Incrementing the id drops any start request that is still queued on the handler.
                mAdvertiseSessionId.incrementAndGet();
                cancelGfpsTimeout();

                boolean stopActiveAdvertise = false;
                // Clearing the in-progress flags with getAndSet both records whether a start was
                // pending and makes a start that completes later stop itself immediately.
                final boolean wasFastPairInProgress =
                        mIsFastpairAdvertisingInProgress.getAndSet(false);
                final boolean wasRegularInProgress =
                        mIsRegularAdvertisingInProgress.getAndSet(false);

                // Check if Fast Pair advertising is active and stop it if so.
                if (mIsFastpairAdvertising.get() || wasFastPairInProgress
                ) {
                    Log.i(TAG, "Advertiser.stop: " + (wasFastPairInProgress ? "canceling pending "
                            + "fastPairAdvertising start request" : "stopping active fastPairAdvertising"));
                    postStopRequest(mFastPairAdvertisingSetCallback);
                    stopActiveAdvertise = true;
                }
                // Check if Regular advertising is active and stop it if so.
                if (mIsRegularAdvertising.get() || wasRegularInProgress) {
                    Log.i(TAG, "Advertiser.stop: " + (wasRegularInProgress ? "canceling pending "
                            + "regularAdvertising start request" : "stopping active regularAdvertising"));
                    postStopRequest(mRegularAdvertisingSetCallback);
                    stopActiveAdvertise = true;
                }
                // If we chose not to stop any advertisement, check if we should quit the
                // thread instead.
                if (!stopActiveAdvertise) {
                    // No stop was posted, so no stopped callback will arrive to quit the thread,
                    // and the check is made here instead.
                    checkAndQuitAdvertiseThread();
                }
                // The change is handled now, so no replay is needed when Fast Pair advertising
                // next starts.
                mPendingFastPairConfigCallbackRun.set(false);
            } else {
                // Deferred: the replay runs from FastPairAdvertisingSetCallback once a Fast Pair
                // set starts successfully.
                mPendingFastPairConfigCallbackRun.set(true);
            }
        }
    };

    /**
     * Cancels GFPS timeout broadcast task and shuts down this tasks executor.
     */
    public final void cancelGfpsTimeout() {

        logDebug("" + getId() + ": Cancelling GFPS timeout.");

        if (mScheduledStopFastPair != null) {
            // cancel(false) does not interrupt a task that has already begun, which matters
            // because the timeout task itself calls this method.
            mScheduledStopFastPair.cancel(false);
            mScheduledStopFastPair = null;
        }

        if (mExecutor != null) {
            // The executor is not reused; start() creates a new one each time it arms the timer.
            mExecutor.shutdownNow();
            mExecutor = null;
        }
    }

    public final void postStopRequest(final AdvertisingSetCallback callback) {
        // The handler is copied under the lock because checkAndQuitAdvertiseThread can null it; if
        // it is already null, the stop is dropped without being posted.
        final Handler handler;
        synchronized (mThreadLock) {
            handler = mAdvertiseHandler;
        }
        if (handler != null) {
            // Stops go through the same single-thread handler as starts, so they run after any
            // start that was posted earlier.
            handler.post(new Runnable() {
                @Override
                public void run() {
                    stopAdvertisingSet(callback);
                }
            });
        }
    }

    /**
     * Builds the primary advertising payload: manufacturer data under company id 224 in every
     * case, plus Fast Pair service data only while GFPS advertising is active. It is called on the
     * handler thread when a posted start runs, so the data reflects state at run time rather than
     * at posting time.
     */
    public AdvertiseData buildAdvertiseData(byte[] fastPairServiceData) {

        final AdvertiseData.Builder dataBuilder = new AdvertiseData.Builder();

        // Construct the manufacturer data object.
        mWearManufacturerData.refreshData(mContext);
        // refreshData must run before mAdvertData is read below, so the compact form uses current
        // values.
        dataBuilder.setIncludeTxPowerLevel(true);

        final byte[] manufacturerData;
        // With GFPS service data, only two bytes of the manufacturer data are advertised.
        if (fastPairServiceData != null) {
            byte[] data = mWearManufacturerData.mAdvertData;
            // Takes index 7 of mAdvertData, then index 8 when the first byte equals 8 and the
            // constant 4 otherwise, so the array must hold at least 8 bytes, or 9 when its first
            // byte is 8.
            data = new byte[]{data[7], data[0] == 8 ? data[8] : (byte) 4};

            manufacturerData = data;
        } else {
            byte[] mac = new byte[6];
            // Read the local Bluetooth mac address from the secure settings.
            String macStr = Settings.Secure.getString(mContext.getContentResolver(),
                    "bluetooth_address");
            if (null == macStr) {
                Log.e(TAG, "Unable to get the local BT mac address, proper permissions ?");
                // A null MAC is still passed to WearManufacturerData.buildAdvertiseData, which
                // decides how to handle it.
                mac = null;
            } else {
                String[] macBytes = macStr.split(":");
                int i = 0;
                // Each colon-separated part is parsed as hex and narrowed to a byte, so a part
                // "ff" gives 255 and is stored as -1; the array holds six bytes, so the string may
                // have at most six parts.
                for (String macByte : macBytes) {
                    mac[i++] = (byte) Integer.parseInt(macByte, 16);
                }
            }
            manufacturerData = mWearManufacturerData.buildAdvertiseData(mac);
        }

        // Store in the builder and return the result to the caller.
        // 224 (0x00E0) is Google's Bluetooth company identifier.
        dataBuilder.addManufacturerData(
                224,
                manufacturerData);

        // Add GFPS service data only while GFPS advertising is active and service data exists.
        if (isGfpsAdvertisementActive() && fastPairServiceData != null) {
            logDebug("Adding GFPS service data");
            dataBuilder.addServiceData(
                    AdvertiserHelper.FAST_PAIR_PARCEL_UUID,
                    fastPairServiceData
            );
        }
        AdvertiseData advertiseData = dataBuilder.build();
        logDebug("Advertise data: " + advertiseData);
        return advertiseData;
    }

    /**
     * Caches the hash code string on first use and appends a suffix, so an object whose hashCode
     * is 12345 gets the id "12345-ID".
     */
    public final String getId() {
        if (cachedHashCode == null) {
            cachedHashCode = Integer.toString(hashCode());
        }
        return cachedHashCode + "-ID";
    }

    /**
     * Builds an AdvertisingSetParameters based on if GFPS advertising is active.
     *
     * @return an AdvertisingSetParameters based on if GFPS advertising is active.
     */
    public final AdvertisingSetParameters buildAdvertisingSetParameters() {
        AdvertisingSetParameters advertisingSetParams;
        // The GFPS parameters apply only while a Fast Pair device type is set and the timeout has
        // not fired; otherwise the regular parameters are used.
        if (isGfpsAdvertisementActive()) {
            advertisingSetParams = AdvertiserHelper.buildGfpsAdvertisingSetParameters();
            logDebug("Advertising set parameters (GFPS): " + advertisingSetParams);
        } else {
            advertisingSetParams = AdvertiserHelper.buildRegularAdvertisingSetParameters();
            logDebug("Advertising set parameters (regular): " + advertisingSetParams);
        }
        return advertisingSetParams;
    }

    /**
     * @return true if GFPS advertising is being used for this device.
     */
    public final boolean isGfpsAdvertisementActive() {
        // Depends on two inputs: the configuration's device type, which must not be -1, and
        // mIsFastPairAdvertisingTimedOut, which must still be false.
        if (mFastPairConfiguration.mDeviceType != -1) {
            if (mIsFastPairAdvertisingTimedOut) {
                logDebug(
                        "isGfpsAdvertisementActive: false, because GFPS advertising has timedout.");
                return false;
            }
            return true;
        }
        logDebug("isGfpsAdvertisementActive: false, because device is not GFPS device.");
        return false;
    }

    /**
     * Triggers the given advertising callback to start on the handler thread using the provided
     * service data.
     */
    public final void startAdvertisingSetSynchronized(
            final byte[] serviceData, final AdvertisingSetCallback callback, final int sessionId) {

        // Based on whether we are advertising using Fast Pair service data, handle the in
        // progress/active book keeping accordingly:
        // If we are Fast Pair advertising, the Fast Pair in progress flag is set to true, else
        // the Regular Advertising in progress flag is set to true.
        logDebug(
                "" + getId() + ": Advertiser.startAdvertisingSetSynchronized(): "
                        + "emptyGfpsServiceData = %b",
                serviceData == null);

        logDebug("posting the advertisement");

        // The flag chosen depends only on whether service data is null, not on which callback is
        // passed, and revertInProgressFlags uses the same rule.
        if (serviceData != null) {
            mIsFastpairAdvertisingInProgress.set(true);
        } else {
            mIsRegularAdvertisingInProgress.set(true);
        }

        // Post the advertisement with the handler.
        final Handler handler;
        // The handler is null once the thread has quit; the in-progress flag set above is reverted
        // so checkAndQuitAdvertiseThread does not see a start that will never run.
        synchronized (mThreadLock) {
            handler = mAdvertiseHandler;
            if (handler == null) {
                if (Log.isLoggable(TAG, Log.WARN)) {
                    Log.w(TAG, "Advertiser handler is null, cannot post start");
                }
                revertInProgressFlags(serviceData);
                return;
            }
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // A shutdown that began after this request was posted is checked first, and the
                // request reverts its own flag before returning.
                if (mIsShuttingDown.get()) {
                    logDebug("Start request aborted: Advertiser is shutting down");
                    revertInProgressFlags(serviceData);
                    return;
                }

                // Check if a newer start or stop has been called since we posted this start()
                // request.
                if (mAdvertiseSessionId.get() != sessionId) {
                    // For example, a request posted under id 3 is dropped when a later start, stop
                    // or timeout has raised the id to 4.
                    logDebug("Start request aborted: A newer start or stop was issued");
                    return;
                }

                // Check if there is existing advertisement active (specifically Fast Pair or
                // Regular) and if so, stop and restart, since it is not recommended that multiple
                // advertisements are active at a given time.
                if (serviceData == null
                        ? mIsRegularAdvertising.get() : mIsFastpairAdvertising.get()) {
                    // Only the active flag matching this request's service data is checked, and
                    // the set is stopped through the same callback that is about to be reused.
                    logDebug("Pre-existing advertisement active. Stopping old set before starting.");

                    // If an advertisement is active stop the advertisement first
                    stopAdvertisingSet(callback);
                }

                final AdvertiseData advertiseData = buildAdvertiseData(serviceData);
                // The device name goes in the scan response rather than in the primary advertising
                // data.
                final AdvertiseData scanResponseData =
                        new AdvertiseData.Builder().setIncludeDeviceName(true).build();
                logDebug("Advertising response data: " + scanResponseData);

                try {
                    logDebug("starting to advertise");
                    // The call only queues the start; its result arrives later through the
                    // callback's onAdvertisingSetStarted, which updates the active and in-progress
                    // flags.
                    mBleAdvertiser.startAdvertisingSet(buildAdvertisingSetParameters(),
                            advertiseData, scanResponseData, /* periodicParameters= */ null,
                            /* periodicData= */ null, /* callback= */ callback);
                } catch (IllegalArgumentException e) {
                    Log.e(TAG, "Unable to start advertising due to the size of the advertising "
                                    + "data exceeding the maximum allowable size or due to the "
                                    + "selection of unsupported advertising PHY. advertiseData: "
                                    + advertiseData + " scanResponse: " + scanResponseData, e);
                    // Each failure path reports pairing failure and clears the in-progress flag,
                    // so that the thread can still be quit later.
                    mListener.onPairingFailure();
                    revertInProgressFlags(serviceData);
                } catch (IllegalStateException e) {
                    Log.e(TAG, "Unable to start advertising because bluetooth adapter"
                            + "is off " + e.toString());
                    mListener.onPairingFailure();
                    revertInProgressFlags(serviceData);
                } catch (Exception e) {
                    Log.e(TAG, "Unable to start advertising", e);
                    mListener.onPairingFailure();
                    revertInProgressFlags(serviceData);
                }
            }
        });
    }

    /**
     * Uses the same rule as the posting code: non-null data, even an empty array, selects the Fast
     * Pair flag, and null selects the regular one; getAndSet limits the log line to flags that
     * were actually set.
     */
    public final void revertInProgressFlags(byte[] serviceData) {
        if (serviceData != null) {
            if (mIsFastpairAdvertisingInProgress.getAndSet(false)) {
                logDebug("Reverted Fast Pair InProgress flag to false");
            }
        } else {
            if (mIsRegularAdvertisingInProgress.getAndSet(false)) {
                logDebug("Reverted Regular InProgress flag to false");
            }
        }
    }

    /**
     * Triggers the given {@link AdvertisingSetCallback} to be stopped.
     */
    public final void stopAdvertisingSet(AdvertisingSetCallback callback) {
        logDebug("" + getId() + ": Advertiser.stopAdvertisingSet()");

        // When the adapter is off or there is no advertiser, nothing is stopped, and so no
        // onAdvertisingSetStopped callback follows.
        if (mAdapter.isEnabled() && mBleAdvertiser != null) {
            logDebug("BLE advertiser stopped.");
            mBleAdvertiser.stopAdvertisingSet(callback);
        }
    }

    /**
     * Checks if any advertising is being attempted and quits the advertising thread
     * if not.
     **/
    public final void checkAndQuitAdvertiseThread() {
        Log.i(TAG, "Advertiser.checkAndQuitThreads ");
        // Any active or in-progress set keeps the thread alive; the stopped callbacks call this
        // again after each set ends.
        final boolean isAdvertising = mIsRegularAdvertising.get()
                || mIsFastpairAdvertising.get();
        final boolean isInProgress = mIsRegularAdvertisingInProgress.get()
                || mIsFastpairAdvertisingInProgress.get();

        // If there are no in progress or currently advertising threads, then kill the advertising
        // thread.
        if (isAdvertising || isInProgress) {
            Log.i(TAG,
                    "Advertiser.checkAndQuitThreads: Aborted. Advertising active ("
                            + isAdvertising + ") or in progress (" + isInProgress + ")");
            return;
        }

        // compareAndSet lets only one caller quit the thread, even when both stopped callbacks
        // arrive together.
        if (!mIsShuttingDown.compareAndSet(/* expect= */ false, /* update= */ true)) {
            Log.i(TAG,
                    "Advertiser.checkAndQuitThreads: Shutdown already in progress.");
            return;
        }

        Log.i(TAG,
                "Advertiser.checkAndQuitThreads: Initiating shutdown.");

        synchronized (mThreadLock) {
            if (mAdvertiseThreadSync != null) {
                logDebug("Quitting the advertising thread");
                // quitSafely lets messages that are already due run before the looper stops;
                // nulling the handler afterwards makes later posts fail until start() creates a
                // new thread.
                mAdvertiseThreadSync.quitSafely();
                mAdvertiseThreadSync = null;
                mAdvertiseHandler = null;
            } else {
                logDebug("mAdvertiseThreadSync is already null");
            }
        }
    }
}
