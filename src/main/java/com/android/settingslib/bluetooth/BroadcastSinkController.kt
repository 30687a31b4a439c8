/*
 * Drives a Bluetooth LE Audio broadcast sink in five steps: it searches for a target broadcast,
 * syncs the local sink to that stream, can capture audio played by the Bluetooth stack's UID into
 * a loopback mix so it is read and discarded, and relays sink events to registered Callback
 * listeners. Binder calls to the sink service run on a dedicated background looper. Result
 * handling, timers and listener dispatch are posted to the main looper. One lock object guards the
 * shared session, search, retry and audio-policy state, and clearTargetSessionLocked resets the
 * session state together with its pending timers. Failed searches or syncs go through
 * scheduleRetry or SourceStreamSyncFailedTask, which retry after a delay up to a capped count and
 * then report failure.
 */
package com.android.settingslib.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothLeBroadcastAssistant
import android.bluetooth.BluetoothLeBroadcastMetadata
import android.bluetooth.BluetoothLeBroadcastReceiveState
import android.bluetooth.BluetoothLeBroadcastSink
import android.bluetooth.BluetoothLeBroadcastSinkSettings
import android.bluetooth.BluetoothProfile
import android.bluetooth.BluetoothStatusCodes
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioRecord
import android.media.audiopolicy.AudioMix
import android.media.audiopolicy.AudioMixingRule
import android.media.audiopolicy.AudioPolicy
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.util.Log
import android.view.accessibility.CaptioningManager
import java.util.concurrent.CopyOnWriteArraySet

/**
 * Controller to manage Bluetooth LE Audio Broadcast Sink (Assistant role) operations.
 */
class BroadcastSinkController
/**
 * The init block adds a service listener and, if the sink profile is already ready, registers
 * sinkCallback at once, so sink events start arriving as soon as the controller is constructed.
 */
constructor(
    private val context: Context,
    private val profileManager: LocalBluetoothProfileManager,
) {
    // Each call into these listeners comes from work posted to mainHandler or from sinkCallback,
    // which is registered with the main executor. Where no specific broadcast is tracked, the
    // controller passes -1 as the id and 0 as the reason.
    interface Callback {
        /**
         * Relayed from the sink's search start, always with -1 as the id.
         */
        fun onSearchStarted(broadcastId: Int)

        /**
         * Sent with -1 when a search stops, and also when onServiceConnected freshly registers
         * sinkCallback.
         */
        fun onSearchStopped(broadcastId: Int)

        /**
         * Sent with (-1, 0) in three cases: the sink profile is missing for a fallback search, a
         * fallback search is requested while one runs with no target session, or a disconnect
         * unregisters sinkCallback.
         */
        fun onSearchStartFailed(broadcastId: Int, reason: Int)

        /**
         * Receives only sources that are not the current search target; the target source is
         * consumed to start a sync and is not forwarded.
         */
        fun onSourceFound(metadata: BluetoothLeBroadcastMetadata)

        fun onSourceLost(broadcastId: Int)

        fun onSourceMetadataChanged(broadcastId: Int, metadata: BluetoothLeBroadcastMetadata)

        fun onSourceAdded(sink: BluetoothDevice, sourceId: Int, reason: Int)

        fun onSourceAddFailed(
            sink: BluetoothDevice,
            source: BluetoothLeBroadcastMetadata,
            reason: Int,
        )

        fun onSourceRemoved(sink: BluetoothDevice, sourceId: Int, reason: Int)

        fun onSourceRemoveFailed(sink: BluetoothDevice, sourceId: Int, reason: Int)

        fun onReceiveStateChanged(
            sink: BluetoothDevice,
            sourceId: Int,
            state: BluetoothLeBroadcastReceiveState,
        )

        /**
         * Delivered only after the controller confirms that the sync it started is still wanted;
         * otherwise the stream is unsynced instead.
         */
        fun onSourceStreamSynced(broadcastId: Int, reason: Int)

        /**
         * Carries the real id and reason for failures reported by the sink, or (-1, 0) when
         * handleSyncFailureAndNotify ends an attempt.
         */
        fun onSourceStreamSyncFailed(broadcastId: Int, reason: Int)

        /**
         * Sent after any audio silencing for the sync has been torn down.
         */
        fun onSourceStreamUnsynced(broadcastId: Int, reason: Int)

        fun onSourceStreamUnsyncFailed(broadcastId: Int, reason: Int)

        fun onSearchStopFailed(broadcastId: Int, reason: Int)

        fun onSourceModified(sink: BluetoothDevice, sourceId: Int, reason: Int)

        fun onSourceModifyFailed(sink: BluetoothDevice, sourceId: Int, reason: Int)
    }

    // Copy-on-write, so forEach dispatch keeps iterating a snapshot even if a listener adds or
    // removes listeners meanwhile; adding the same listener twice keeps one entry.
    val callbacks: MutableSet<Callback> = CopyOnWriteArraySet<Callback>()
    // Single monitor for every mutable field below. Listener dispatch is done after releasing it,
    // and results posted to the main looper re-read state under it.
    private val lock: Any = Any()
    // Carries result handling, the search-timeout, retry and reconcile runnables, and listener
    // notifications.
    private val mainHandler = Handler(Looper.getMainLooper())
    // Looper thread started at construction; binder calls to the sink service and audio policy
    // setup and teardown run here, off the main thread.
    private val activeBackgroundHandler =
        HandlerThread("BroadcastSinkControllerBackground")
            .apply { start() }
            .let { Handler(it.looper) }
    // May be null; onSourceStreamSynced treats a null manager like system audio captioning being
    // off and unsyncs.
    private val captioningManager =
        context.getSystemService<CaptioningManager?>(CaptioningManager::class.java)

    // Stops sinkCallback from being registered twice by init and onServiceConnected; it is cleared
    // only when a disconnect finds the sink missing or not ready.
    private var isSinkCallbackRegistered = false
    // Set when startSearchFallback claims a search. It stays set until the target is found, the
    // timeout fires, the start fails or the session is cleared. onSourceFound ignores every source
    // while it is false.
    private var isSearching = false
    private var isAssistantCallbackRegistered = false
    // Id of the sync request in flight. Each posted result compares against it and drops itself
    // when the id was cleared or changed, which is how stale results are discarded.
    private var syncingBroadcastId: Int? = null
    // Set when the current sync asked for silencing. registerAudioPolicy keeps its objects only
    // while this stays true, and unregisterAudioPolicyIfNeeded tears down only when it was set.
    private var useAudioPolicyForCurrentSync = false

    // The broadcast being sought plus its retry count, replaced by copy rather than mutated.
    // Volatile lets reads outside the lock, such as the retry log in SourceStreamSyncFailedTask,
    // see the latest value.
    @Volatile private var targetSession: TargetSession? = null
    // Tells the next onSearchStopped that the timeout stopped the search, so the session is kept
    // for the queued retry instead of being cleared.
    private var isSearchTimingOut = false
    // Same role as isSearchTimingOut, for a search stopped because the target source was found.
    private var targetSourceFound = false
    // Prevents retryReconcileRunnable from being queued twice. It is cleared when that runnable
    // runs, on an accepted sync, and when the session is cleared.
    private var isRetryScheduled = false

    // These three audio objects are published together under the lock by registerAudioPolicy and
    // taken together by unregisterAudioPolicyInternal, so each is released by only one caller.
    private var audioPolicy: AudioPolicy? = null
    private var audioRecord: AudioRecord? = null
    private var audioRecordReadThread: Thread? = null

    // Must be called holding lock. It resets every session flag and removes all three pending
    // main-thread runnables, so a queued timeout, retry or reconcile for the old session cannot
    // run later. Audio policy state is not touched; callers release it separately.
    private fun clearTargetSessionLocked() {
        Log.d(TAG, "clearTargetSessionLocked: targetSession cleared (was ${targetSession?.broadcastId})")
        targetSession = null
        isSearching = false
        targetSourceFound = false
        isSearchTimingOut = false
        isRetryScheduled = false
        syncingBroadcastId = null
        mainHandler.removeCallbacks(searchTimeoutRunnable)
        mainHandler.removeCallbacks(retryReconcileRunnable)
        mainHandler.removeCallbacks(reconcileRunnable)
    }

    // Walks assistant devices in connected, connecting or disconnecting state and returns the id
    // of the first source whose local state is STREAMING, skipping this device's own broadcast.
    // Example: if sources with ids 7 (local) and 9 both stream, in that order, it returns 9. It
    // returns null when the assistant profile is missing or nothing streams.
    private fun getStreamingBroadcastId(): Int? {
        val assistant =
            profileManager.leAudioBroadcastAssistantProfile
                ?: return null
        val localBroadcastId =
            profileManager.leAudioBroadcastProfile?.let { it.broadcastId } ?: -1
        val service = assistant.mService
        // A null service gives an empty list, so the loop does nothing and null is returned. The
        // elvis return applies only when the service itself returns null.
        val devices: List<BluetoothDevice> =
            (if (service == null) {
                ArrayList(0)
            } else {
                service.getDevicesMatchingConnectionStates(
                    intArrayOf(
                        BluetoothProfile.STATE_CONNECTED,
                        BluetoothProfile.STATE_CONNECTING,
                        BluetoothProfile.STATE_DISCONNECTING,
                    )
                )
            })
                ?: return null
        for (device in devices) {
            // Devices whose source list is null are skipped rather than ending the search.
            val currentSources = assistant.getAllSources(device) ?: continue
            for (source in currentSources) {
                val state =
                    LocalBluetoothLeBroadcastAssistant.getLocalSourceState(source)
                if (
                    state ==
                    LocalBluetoothLeBroadcastAssistant.LocalBluetoothLeBroadcastSourceState
                        .STREAMING
                ) {
                    val broadcastId = source.broadcastId
                    if (broadcastId == localBroadcastId && localBroadcastId != -1) {
                        Log.d(
                            TAG,
                            "getStreamingBroadcastId: Ignoring local broadcast $broadcastId",
                        )
                        continue
                    }
                    // The first match wins, by device order and then by source order.
                    return broadcastId
                }
            }
        }
        return null
    }

    // Fire-and-forget: the stop request runs on the background thread and a non-success result is
    // only logged. Search flags are left to callers and to onSearchStopped. It returns without
    // doing anything when the sink profile is missing or not ready.
    fun stopSearchingInBackground() {
        val sink = profileManager.leAudioBroadcastSinkProfile
        if (sink == null || !sink.isProfileReady) {
            Log.w(TAG, "stopSearchingInBackground: BroadcastSink profile not connected")
            return
        }
        postBinderCallToBackground {
            val service = sink.service
            val result =
                if (service == null) {
                    Log.w("LocalBluetoothLeBroadcastSink", "stopSearchingForSources failed, service is null")
                    // The same non-success value stands in for a null service in every binder
                    // path, so it takes the failure branch below.
                    9
                } else {
                    service.stopSearchingForSources()
                }
            if (result != BluetoothStatusCodes.SUCCESS) {
                Log.w(TAG, "stopSearchingForSources failed, result=$result")
            }
        }
    }

    // Runs the action inline when already on the background looper, otherwise posts it. Nested
    // calls, such as teardown inside setupAudioSilencing, therefore run immediately and in order
    // instead of queuing behind the current task.
    private fun postBinderCallToBackground(action: () -> Unit) {
        if (Looper.myLooper() == activeBackgroundHandler.looper) {
            action()
        } else {
            activeBackgroundHandler.post(action)
        }
    }

    // Timed retries for the target session go through here. The request is ignored when a retry is
    // already pending, when there is no session, or when the id differs from the session's. Below
    // MAX_RETRY_COUNT it stores retryCount+1 and queues retryReconcileRunnable after
    // RETRY_DELAY_MS. Example: a count of 2 becomes 3 and a retry is queued; the next call sees 3
    // >= 3 and fails the sync.
    private fun scheduleRetry(broadcastId: Int, reason: Int) {
        synchronized(lock) {
            if (isRetryScheduled) {
                Log.d(TAG, "scheduleRetry: Retry already scheduled, ignoring request.")
                return
            }
            val session = targetSession
            if (session == null) {
                Log.d(TAG, "scheduleRetry: No target session, skipping retry schedule.")
                return
            }
            if (session.broadcastId != broadcastId) {
                Log.d(TAG, "scheduleRetry: Target session ID mismatch, skipping retry.")
                return
            }
            if (session.retryCount >= MAX_RETRY_COUNT) {
                Log.w(TAG, "scheduleRetry: Max retry limit reached, failing sync.")
                // Posted, so failure handling and listener dispatch run after this lock section
                // and the caller have returned.
                mainHandler.post { handleSyncFailureAndNotify() }
            } else {
                targetSession = session.copy(retryCount = session.retryCount + 1)
                isRetryScheduled = true
                Log.d(
                    TAG,
                    "scheduleRetry: Scheduling retry in 5s (retryCount=${targetSession?.retryCount})",
                )
                mainHandler.postDelayed(retryReconcileRunnable, RETRY_DELAY_MS)
            }
        }
    }

    // Removing any queued reconcileRunnable first means a burst of receive-state or removal events
    // leaves at most one reconcile queued.
    private fun postReconcile() {
        mainHandler.removeCallbacks(reconcileRunnable)
        mainHandler.post(reconcileRunnable)
    }

    // Ends an attempt for good: it clears the session and timers, tears down silencing if the sync
    // used it, then reports onSourceStreamSyncFailed(-1, 0) to every listener.
    private fun handleSyncFailureAndNotify() {
        synchronized(lock) { clearTargetSessionLocked() }
        unregisterAudioPolicyIfNeeded()
        callbacks.forEach { it.onSourceStreamSyncFailed(-1, 0) }
    }

    // Armed SEARCH_TIMEOUT_MS after a successful search start. It sets isSearchTimingOut before
    // stopping the search, so the resulting onSearchStopped keeps the session, then asks
    // scheduleRetry for the same target.
    private val searchTimeoutRunnable =
        Runnable {
            Log.w(TAG, "Search timeout reached, stopping search")
            val broadcastId: Int?
            synchronized(lock) { broadcastId = targetSession?.broadcastId }
            if (broadcastId != null) {
                synchronized(lock) {
                    isSearching = false
                    isSearchTimingOut = true
                }
                stopSearchingInBackground()
                scheduleRetry(broadcastId, 15)
            }
        }

    // Clears isRetryScheduled before reconciling, so a failure during this attempt can queue the
    // next retry.
    private val retryReconcileRunnable =
        Runnable {
            Log.d(TAG, "retryReconcileRunnable: Retrying local sink sync...")
            synchronized(lock) { isRetryScheduled = false }
            reconcileRunnable.run()
        }

    private fun reconcileLocalSinkState() {
        // Monitoring is never active, so there is nothing to reconcile.
        synchronized(lock) {}
        Log.d(TAG, "reconcileLocalSinkState: Monitoring is inactive, ignoring.")
    }

    // Clears the session only if it targets this broadcast, then asks the sink service to unsync
    // on the background thread. The result is only logged; this method neither waits for
    // completion nor acts on it.
    private fun executeLocalSinkUnsync(broadcastId: Int) {
        Log.d(TAG, "executeLocalSinkUnsync: unsyncing broadcastId=$broadcastId")
        synchronized(lock) {
            if (targetSession?.broadcastId == broadcastId) {
                clearTargetSessionLocked()
            }
        }

        val sink = profileManager.leAudioBroadcastSinkProfile
        if (sink == null || !sink.isProfileReady) {
            Log.w(TAG, "executeLocalSinkUnsyncInBackground: BroadcastSink profile not connected")
            return
        }

        postBinderCallToBackground {
            val service = sink.service
            val result =
                if (service == null) {
                    Log.w("LocalBluetoothLeBroadcastSink", "unsyncSourceStream failed, service is null")
                    9
                } else {
                    service.unsyncSourceStream(broadcastId)
                }
            when (result) {
                BluetoothStatusCodes.SUCCESS -> { }
                // This code is handled as a benign outcome and logged only at debug level.
                26 ->
                    Log.d(TAG, "executeLocalSinkUnsyncInBackground: Already unsynced for broadcastId=$broadcastId")
                else ->
                    Log.w(TAG, "executeLocalSinkUnsyncInBackground: unsyncSourceStream failed immediately, result=$result")
            }
        }
    }

    // Runs only on the background looper and returns false anywhere else. With shouldSilence it
    // sets the flag before registering, because registerAudioPolicy discards its setup unless the
    // flag is still set. Without it, it reads and clears the flag in one lock section, tears down
    // any policy left over, and returns true.
    private fun setupAudioSilencing(shouldSilence: Boolean): Boolean {
        if (Looper.myLooper() != activeBackgroundHandler.looper) {
            Log.e(TAG, "setupAudioSilencing must be called on the background thread")
            return false
        }
        if (shouldSilence) {
            synchronized(lock) { useAudioPolicyForCurrentSync = true }
            return registerAudioPolicy()
        } else {
            val needsCleanup: Boolean
            synchronized(lock) {
                needsCleanup = useAudioPolicyForCurrentSync
                useAudioPolicyForCurrentSync = false
            }
            if (needsCleanup) {
                unregisterAudioPolicyInternal(keepSyncState = false)
            }
            return true
        }
    }

    // Releases any earlier policy while keeping the sync flag, registers a loopback mix that
    // matches the Bluetooth stack's UID, creates its record sink, starts recording and creates a
    // reader thread. The objects are published only if a session still exists and the flag is
    // still set. Any failure after registration is unwound in the finally block. Returns true only
    // once the reader thread has started.
    private fun registerAudioPolicy(): Boolean {
        unregisterAudioPolicyInternal(keepSyncState = true)
        val audioManager = context.getSystemService(AudioManager::class.java)
        if (audioManager == null) {
            Log.e(TAG, "registerAudioPolicy(): AudioManager is null")
            return false
        }
        // Falls back to a fixed package name when the resource lookup throws.
        val btPackageName =
            try {
                context.getString(android.R.string.config_systemBluetoothStack)
            } catch (e: Exception) {
                "com.android.bluetooth"
            }
        var localRecord: AudioRecord? = null
        try {
            val btPackageInfo = context.packageManager.getPackageInfo(btPackageName, 0)
            // A missing applicationInfo is turned into NameNotFoundException, so it reaches the
            // same catch branch as a missing package.
            val btUid =
                btPackageInfo?.applicationInfo?.uid
                    ?: throw PackageManager.NameNotFoundException("Bluetooth application info is null")
            Log.d(TAG, "registerAudioPolicy(): Found Bluetooth UID: $btUid")

            val mixingRule =
                AudioMixingRule.Builder().addMixRule(AudioMixingRule.RULE_MATCH_UID, btUid).build()
            val audioMix =
                AudioMix.Builder(mixingRule)
                    .setFormat(
                        AudioFormat.Builder()
                            .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                            .setSampleRate(AUDIO_SAMPLE_RATE_HZ)
                            .setChannelMask(AudioFormat.CHANNEL_IN_STEREO)
                            .build()
                    )
                    .setRouteFlags(AudioMix.ROUTE_FLAG_LOOP_BACK)
                    .build()
            val audioPolicy = AudioPolicy.Builder(context).addMix(audioMix).build()

            val result = audioManager.registerAudioPolicy(audioPolicy)
            // This return comes before the inner try, so clearFailedSetup does not run on this
            // path.
            if (result != AudioManager.SUCCESS) {
                Log.e(TAG, "registerAudioPolicy(): Failed to register policy, result=$result")
                return false
            }
            Log.d(TAG, "registerAudioPolicy(): Audio policy registered successfully")

            // Set to true only after the thread starts; every earlier return or exception leaves
            // it false, so the finally block calls clearFailedSetup.
            var isSetupComplete = false
            try {
                localRecord =
                    audioPolicy.createAudioRecordSink(audioMix)
                        ?: run {
                            Log.e(
                                TAG,
                                "registerAudioPolicy(): Failed to create AudioRecord sink",
                            )
                            // This return is inside the try, so the finally block still
                            // unregisters the policy.
                            return false
                        }
                localRecord.startRecording()

                val thread =
                    Thread(
                        AudioRecordReadLoop(audioPolicy, localRecord),
                        "AudioRecordReadThread",
                    )

                // Publishing happens under the lock. If the session was cleared or silencing was
                // turned off on another thread during setup, this attempt discards itself instead
                // of overwriting newer state.
                val session =
                    synchronized(lock) {
                        if (targetSession != null && useAudioPolicyForCurrentSync) {
                            this.audioPolicy = audioPolicy
                            audioRecord = localRecord
                            audioRecordReadThread = thread
                            true
                        } else {
                            false
                        }
                    }
                if (!session) {
                    Log.w(TAG, "registerAudioPolicy(): Session cleared or sync disabled, aborting setup")
                    return false
                }
                // The thread starts only after publishing, so a teardown that follows can find the
                // thread and interrupt it.
                thread.start()
                isSetupComplete = true
                return true
            } finally {
                if (!isSetupComplete) {
                    Log.e(TAG, "registerAudioPolicy(): Failed to complete setup, cleaning up")
                    clearFailedSetup(audioManager, audioPolicy, localRecord)
                }
            }
        } catch (e: PackageManager.NameNotFoundException) {
            Log.e(TAG, "registerAudioPolicy(): Bluetooth package not found", e)
            return false
        } catch (e: Exception) {
            Log.e(TAG, "registerAudioPolicy(): Error registering audio policy", e)
            return false
        }
    }

    // Undoes a partial registerAudioPolicy. It clears controller fields only if they still hold
    // these same objects, so a newer setup is left alone. Failures while stopping or releasing the
    // record are logged and do not prevent the policy from being unregistered.
    private fun clearFailedSetup(
        audioManager: AudioManager,
        policy: AudioPolicy,
        record: AudioRecord?,
    ) {
        synchronized(lock) {
            if (audioPolicy == policy) {
                audioPolicy = null
            }
            if (audioRecord != null && audioRecord == record) {
                audioRecord = null
            }
            if (audioRecordReadThread != null && !audioRecordReadThread!!.isAlive) {
                audioRecordReadThread = null
            }
        }
        try {
            // The record is stopped only when its state and recording state equal the checked
            // values; in every other case it is just released.
            if (record != null && record.state == 1 && record.recordingState == 3) {
                record.stop()
            }
        } catch (e: Exception) {
            Log.w(TAG, "Failed to stop localRecord", e)
        }
        try {
            record?.release()
        } catch (e: Exception) {
            Log.w(TAG, "Failed to release localRecord", e)
        }
        audioManager.unregisterAudioPolicy(policy)
    }

    // Tests and clears useAudioPolicyForCurrentSync in one lock section, so among concurrent
    // callers only one performs the teardown.
    private fun unregisterAudioPolicyIfNeeded() {
        val needsCleanup: Boolean
        synchronized(lock) {
            needsCleanup = useAudioPolicyForCurrentSync
            useAudioPolicyForCurrentSync = false
        }
        if (needsCleanup) {
            unregisterAudioPolicyInternal(keepSyncState = false)
        }
    }

    // Takes ownership of the audio objects by swapping them out under the lock, then interrupts
    // the reader thread at once. Unregistering the policy and stopping and releasing the record
    // happen on the background thread. keepSyncState=true lets registerAudioPolicy clear old
    // objects without dropping the current sync's silencing flag.
    private fun unregisterAudioPolicyInternal(keepSyncState: Boolean) {
        val (policy, record, thread) =
            synchronized(lock) {
                val tempPolicy = audioPolicy
                val tempRecord = audioRecord
                val tempThread = audioRecordReadThread
                audioPolicy = null
                audioRecord = null
                audioRecordReadThread = null
                if (!keepSyncState) {
                    useAudioPolicyForCurrentSync = false
                }
                Triple(tempPolicy, tempRecord, tempThread)
            }
        // The interrupt makes the read loop's while check fail; the loop also exits once the
        // record no longer reports the checked recording state.
        thread?.interrupt()
        // Nothing needs to be released when neither a policy nor a record was published.
        if (policy == null && record == null) {
            return
        }
        postBinderCallToBackground {
            if (policy != null) {
                context.getSystemService(AudioManager::class.java)?.unregisterAudioPolicy(policy)
                Log.d(TAG, "unregisterAudioPolicy(): Audio policy unregistered")
            }
            if (record != null) {
                try {
                    if (record.state == 1 && record.recordingState == 3) {
                        record.stop()
                    }
                } catch (e: IllegalStateException) {
                    Log.d(
                        TAG,
                        "unregisterAudioPolicy(): AudioRecord was already released"
                    )
                } catch (e: Exception) {
                    Log.w(
                        TAG,
                        "unregisterAudioPolicy(): Error stopping audioRecord",
                        e
                    )
                }
                try {
                    record.release()
                } catch (e: Exception) {
                    Log.w(
                        TAG,
                        "unregisterAudioPolicy(): Error releasing audioRecord",
                        e
                    )
                }
            }
        }
    }

    // Maps the immediate return of syncSourceStream to the next step. SUCCESS does nothing here;
    // the outcome arrives through sinkCallback. 26 ends the attempt and reports that code. 1213 is
    // only logged, so syncingBroadcastId stays set. For other codes: 1200 or the fallback flag
    // start a search, 29 and Int.MAX_VALUE clean up and retry, and anything else fails the attempt
    // for good.
    private fun handleSyncResult(
        broadcastId: Int,
        result: Int,
        fallbackToSearchOnFailure: Boolean,
    ) {
        when (result) {
            BluetoothStatusCodes.SUCCESS -> {}
            26 -> {
                Log.d(
                    TAG,
                    "handleSyncResult: Already synced to broadcastId=$broadcastId",
                )
                synchronized(lock) { syncingBroadcastId = null }
                callbacks.forEach {
                    it.onSourceStreamSyncFailed(broadcastId, result)
                }
            }
            1213 -> {
                Log.d(
                    TAG,
                    "handleSyncResult: Duplicate sync request in progress",
                )
            }
            else -> {
                // Example: result 1200 with the fallback flag false still starts a search, while
                // result 5 with the flag false reaches the inner when and fails for good.
                if (result == 1200 || fallbackToSearchOnFailure) {
                    Log.d(
                        TAG,
                        "handleSyncResult: syncSourceStream returned error $result, " +
                                "fallbackToSearchOnFailure=$fallbackToSearchOnFailure, starting fallback search",
                    )
                    synchronized(lock) { syncingBroadcastId = null }
                    unregisterAudioPolicyIfNeeded()
                    startSearchFallback()
                    return
                }
                val reasonStr =
                    when (result) {
                        29 -> "Another active request in progress"
                        Int.MAX_VALUE -> "Retriable error $result"
                        else -> {
                            // This return skips the retry path; handleSyncFailureAndNotify has
                            // already cleared the session and audio.
                            handleSyncFailureAndNotify()
                            return
                        }
                    }
                Log.w(TAG, "handleSyncResult: $reasonStr, cleaning up and retrying in 5s...")
                synchronized(lock) { syncingBroadcastId = null }
                unregisterAudioPolicyIfNeeded()
                // scheduleRetry can itself turn this into a final failure once the retry cap is
                // reached.
                scheduleRetry(broadcastId, result)
            }
        }
    }

    // Claims isSearching under the lock so only one search starts at a time, then starts an
    // unfiltered search on the background thread and handles the result on the main looper. A
    // failed start clears search state and retries the target; a successful start arms the
    // timeout. If a search is already running, listeners hear onSearchStartFailed only when there
    // is no target session.
    private fun startSearchFallback() {
        val sink = profileManager.leAudioBroadcastSinkProfile
        if (sink == null) {
            Log.w(TAG, "startSearchFallback: sink is null")
            callbacks.forEach { it.onSearchStartFailed(-1, 0) }
            return
        }

        val startSearch: Boolean
        synchronized(lock) {
            if (!isSearching) {
                isSearching = true
                startSearch = true
            } else {
                startSearch = false
            }
        }

        if (startSearch) {
            if (sink.isProfileReady) {
                postBinderCallToBackground {
                    val service = sink.service
                    val result =
                        if (service == null) {
                            Log.w(
                                "LocalBluetoothLeBroadcastSink",
                                "startSearchingForSources failed, service is null",
                            )
                            9
                        } else {
                            // No filters are passed; onSourceFound does the filtering by comparing
                            // broadcast ids.
                            service.startSearchingForSources(emptyList())
                        }
                    mainHandler.post {
                        if (result != BluetoothStatusCodes.SUCCESS) {
                            Log.e(TAG, "handleSearchStartFailed: reason=$result")
                            val targetId: Int?
                            synchronized(lock) {
                                isSearching = false
                                syncingBroadcastId = null
                                targetId = targetSession?.broadcastId
                            }
                            mainHandler.removeCallbacks(searchTimeoutRunnable)
                            if (targetId != null) {
                                scheduleRetry(targetId, result)
                            }
                        } else {
                            // Removing first means re-arming restarts the full SEARCH_TIMEOUT_MS
                            // instead of leaving two timeouts queued.
                            mainHandler.removeCallbacks(searchTimeoutRunnable)
                            mainHandler.postDelayed(searchTimeoutRunnable, SEARCH_TIMEOUT_MS)
                        }
                    }
                }
            } else {
                Log.w(TAG, "startSearchingInBackground: BroadcastSink profile not connected")
                // Releases the claim so a later call can start a search.
                synchronized(lock) { isSearching = false }
            }
        } else {
            val inactiveSession = synchronized(lock) { targetSession == null }
            if (inactiveSession) {
                callbacks.forEach { it.onSearchStartFailed(-1, 0) }
            }
        }
    }

    // A single instance, so postReconcile and clearTargetSessionLocked can cancel it with
    // removeCallbacks.
    private val reconcileRunnable =
        Runnable { reconcileLocalSinkState() }

    private val sinkCallback =
        object : BluetoothLeBroadcastSink.Callback {
            override fun onSearchStarted() {
                Log.d(TAG, "onSearchStarted")
                mainHandler.post { callbacks.forEach { it.onSearchStarted(-1) } }
            }

            // Decides whether this stop ends the session. A stop caused by finding the target or
            // by the timeout consumes the matching flag and keeps the session; any other stop
            // clears it. Example: after a timeout, isSearchTimingOut is true, so the flag is reset
            // and the queued retry stays in place.
            override fun onSearchStopped(reason: Int) {
                Log.d(TAG, "onSearchStopped: reason=$reason")
                synchronized(lock) {
                    if (targetSourceFound) {
                        targetSourceFound = false
                    } else if (isSearchTimingOut) {
                        isSearchTimingOut = false
                    } else {
                        clearTargetSessionLocked()
                    }
                }
                mainHandler.post { callbacks.forEach { it.onSearchStopped(-1) } }
            }

            // Consumes only a source whose id matches an active search's target; every other
            // source is forwarded to listeners. For the target, a broadcast code already in the
            // session takes priority over the one in the advertised metadata.
            override fun onSourceFound(source: BluetoothLeBroadcastMetadata) {
                Log.d(TAG, "onSourceFound: broadcastId=${source.broadcastId}")
                val targetSessionSnapshot: TargetSession?
                synchronized(lock) {
                    val current = targetSession
                    if (!isSearching || current == null || source.broadcastId != current.broadcastId) {
                        targetSessionSnapshot = null
                    } else {
                        targetSessionSnapshot =
                            current.copy(
                                broadcastCode = current.broadcastCode ?: source.broadcastCode
                            )
                        targetSourceFound = true
                    }
                }
                if (targetSessionSnapshot == null) {
                    mainHandler.post { callbacks.forEach { it.onSourceFound(source) } }
                    return
                }
                Log.d(
                    TAG,
                    "onSourceFound: found target broadcast, stopping search and syncing",
                )
                // targetSourceFound is already set, so the onSearchStopped caused by this stop
                // keeps the session.
                stopSearchingInBackground()
                synchronized(lock) { isSearching = false }
                mainHandler.removeCallbacks(searchTimeoutRunnable)

                val targetBroadcastId = source.broadcastId
                val targetBroadcastCode = targetSessionSnapshot.broadcastCode
                val targetSelectedChannels = targetSessionSnapshot.selectedChannels
                val targetSilenceAudio = targetSessionSnapshot.silenceAudio

                val sink = profileManager.leAudioBroadcastSinkProfile
                if (sink == null || !sink.isProfileReady) {
                    Log.w(TAG, "syncSourceStreamInternal: BroadcastSink profile not connected")
                    handleSyncFailureAndNotify()
                    return
                }

                // Marks this sync as in flight; each posted result checks it and drops itself if
                // it was cleared meanwhile.
                synchronized(lock) { syncingBroadcastId = targetBroadcastId }

                // Audio setup runs before the sync call on the same background thread, so
                // silencing is in place before the stream is synced.
                postBinderCallToBackground {
                    val hasSetupAudioSilencing =
                        try {
                            setupAudioSilencing(targetSilenceAudio)
                        } catch (e: Exception) {
                            Log.e(
                                TAG,
                                "syncSourceStreamInternal: Error setting up audio silencing",
                                e,
                            )
                            false
                        }

                    // Failure is reported only if this attempt is still current, so a session
                    // cleared during setup does not produce a second failure.
                    if (!hasSetupAudioSilencing) {
                        mainHandler.post {
                            val stillSyncing =
                                synchronized(lock) { syncingBroadcastId == targetBroadcastId }
                            if (stillSyncing) {
                                handleSyncFailureAndNotify()
                            }
                        }
                        return@postBinderCallToBackground
                    }

                    val settings =
                        try {
                            BluetoothLeBroadcastSinkSettings.Builder()
                                .setBroadcastId(targetBroadcastId)
                                .setBroadcastCode(targetBroadcastCode)
                                .setSelectedChannels(targetSelectedChannels)
                                .build()
                        } catch (e: Exception) {
                            Log.e(
                                TAG,
                                "syncSourceStreamInternal: failed to build settings",
                                e,
                            )
                            null
                        }

                    val result =
                        if (settings != null) {
                            try {
                                val service = sink.service
                                if (service == null) {
                                    Log.w(
                                        "LocalBluetoothLeBroadcastSink",
                                        "syncSourceStream failed, service is null",
                                    )
                                    9
                                } else {
                                    service.syncSourceStream(settings)
                                }
                            } catch (e: Exception) {
                                Log.e(TAG, "syncSourceStreamInternal: failed direct sync", e)
                                // Int.MAX_VALUE marks a local failure, either an exception or
                                // settings that could not be built, and leads to the retry branch
                                // of handleSyncResult.
                                Int.MAX_VALUE
                            }
                        } else {
                            Int.MAX_VALUE
                        }

                    mainHandler.post {
                        val stillSyncing =
                            synchronized(lock) { syncingBroadcastId == targetBroadcastId }
                        if (stillSyncing) {
                            handleSyncResult(
                                targetBroadcastId,
                                result,
                                fallbackToSearchOnFailure = false,
                            )
                        }
                    }
                }
            }

            override fun onSourceLost(broadcastId: Int) {
                Log.d(TAG, "onSourceLost: broadcastId=$broadcastId")
                mainHandler.post { callbacks.forEach { it.onSourceLost(broadcastId) } }
            }

            // Accepts only a sync this controller started. The sync is kept only when system audio
            // captioning is on and the assistant still sees this same id streaming. Example: with
            // captioning off, or with id 9 streaming while 7 was synced, executeLocalSinkUnsync(7)
            // runs. On acceptance any pending retry is cancelled and listeners are told, while the
            // target session stays set.
            override fun onSourceStreamSynced(broadcastId: Int, reason: Int) {
                Log.d(
                    TAG,
                    "onSourceStreamSynced: broadcastId=$broadcastId, reason=$reason",
                )
                mainHandler.post {
                    val stillSyncing =
                        synchronized(lock) { syncingBroadcastId == broadcastId }
                    if (!stillSyncing) {
                        Log.d(
                            TAG,
                            "onSourceStreamSynced: Sync not initiated by us, ignoring.",
                        )
                        return@post
                    }
                    val stillNeedsSync = getStreamingBroadcastId()
                    if (
                        captioningManager?.let {
                            it.isSystemAudioCaptioningEnabled && stillNeedsSync == broadcastId
                        } != true
                    ) {
                        Log.w(
                            TAG,
                            "onSourceStreamSynced: Sync completed but no longer needed or ID mismatch. Unsyncing. streamingId=$stillNeedsSync",
                        )
                        synchronized(lock) { syncingBroadcastId = null }
                        executeLocalSinkUnsync(broadcastId)
                        return@post
                    }
                    synchronized(lock) {
                        syncingBroadcastId = null
                        isRetryScheduled = false
                    }
                    mainHandler.removeCallbacks(retryReconcileRunnable)
                    callbacks.forEach {
                        it.onSourceStreamSynced(broadcastId, reason)
                    }
                }
            }

            override fun onSourceStreamSyncFailed(broadcastId: Int, reason: Int) {
                Log.e(
                    TAG,
                    "onSourceStreamSyncFailed: broadcastId=$broadcastId, reason=$reason",
                )
                // Failure handling, including the retry decision, runs in
                // SourceStreamSyncFailedTask on the main looper.
                mainHandler.post(
                    SourceStreamSyncFailedTask(this@BroadcastSinkController, broadcastId, reason,)
                )
            }

            override fun onSourceStreamUnsynced(broadcastId: Int, reason: Int) {
                Log.d(
                    TAG,
                    "onSourceStreamUnsynced: broadcastId=$broadcastId, reason=$reason",
                )
                // Silencing, if it was in use, is released before listeners are told; a reconcile
                // is then queued.
                mainHandler.post {
                    synchronized(lock) {}
                    unregisterAudioPolicyIfNeeded()
                    callbacks.forEach {
                        it.onSourceStreamUnsynced(broadcastId, reason)
                    }
                    postReconcile()
                }
            }

            override fun onSourceStreamUnsyncFailed(broadcastId: Int, reason: Int) {
                Log.e(
                    TAG,
                    "onSourceStreamUnsyncFailed: broadcastId=$broadcastId, reason=$reason",
                )
                mainHandler.post {
                    callbacks.forEach {
                        it.onSourceStreamUnsyncFailed(broadcastId, reason)
                    }
                }
            }

            override fun onSourceMetadataChanged(
                broadcastId: Int,
                source: BluetoothLeBroadcastMetadata,
            ) {
                // Only logged; the change is not passed on to listeners.
                Log.d(TAG, "onSourceMetadataChanged: broadcastId=$broadcastId")
            }
        }

    // Only onSourceRemoved and onReceiveStateChanged act, by queuing a reconcile; every other
    // assistant event is ignored.
    private val assistantCallback =
        object : BluetoothLeBroadcastAssistant.Callback {
            override fun onSearchStarted(reason: Int) {}

            override fun onSearchStartFailed(reason: Int) {}

            override fun onSearchStopped(reason: Int) {}

            override fun onSearchStopFailed(reason: Int) {}

            override fun onSourceFound(source: BluetoothLeBroadcastMetadata) {}

            override fun onSourceAdded(
                sink: BluetoothDevice,
                sourceId: Int,
                reason: Int,
            ) {}

            override fun onSourceAddFailed(
                sink: BluetoothDevice,
                source: BluetoothLeBroadcastMetadata,
                reason: Int,
            ) {}

            override fun onSourceModified(
                sink: BluetoothDevice,
                sourceId: Int,
                reason: Int,
            ) {}

            override fun onSourceModifyFailed(
                sink: BluetoothDevice,
                sourceId: Int,
                reason: Int,
            ) {}

            override fun onSourceRemoved(
                sink: BluetoothDevice,
                sourceId: Int,
                reason: Int,
            ) {
                Log.d(
                    TAG,
                    "assistantCallback onSourceRemoved: device=$sink, sourceId=$sourceId",
                )
                postReconcile()
            }

            override fun onSourceRemoveFailed(
                sink: BluetoothDevice,
                sourceId: Int,
                reason: Int,
            ) {}

            override fun onReceiveStateChanged(
                sink: BluetoothDevice,
                sourceId: Int,
                state: BluetoothLeBroadcastReceiveState,
            ) {
                val paState = state.paSyncState
                val bisState = state.bisSyncState
                Log.d(
                    TAG,
                    "assistantCallback onReceiveStateChanged: device=$sink, paSyncState=$paState, bisSyncState=$bisState",
                )
                postReconcile()
            }
        }

    init {
        // Created but not registered with the captioning manager.
        val captioningListener =
            object : CaptioningManager.CaptioningChangeListener() {
                override fun onSystemAudioCaptioningChanged(isAudioCaptioningEnabled: Boolean) {
                    Log.d(
                        TAG,
                        "onSystemAudioCaptioningChanged: enabled=$isAudioCaptioningEnabled",
                    )
                    postReconcile()
                }
            }

        profileManager.addServiceListener(
            object : LocalBluetoothProfileManager.ServiceListener {
                // Registration is checked and done under the lock, so init and this callback
                // cannot both register sinkCallback. Listeners get onSearchStopped(-1) only after
                // a fresh registration.
                override fun onServiceConnected() {
                    Log.d(TAG, "onServiceConnected: profile manager connected")
                    val sink = profileManager.leAudioBroadcastSinkProfile
                    if (sink != null && sink.isProfileReady) {
                        val shouldNotify: Boolean
                        synchronized(lock) {
                            if (!isSinkCallbackRegistered) {
                                sink.registerCallback(context.mainExecutor, sinkCallback)
                                isSinkCallbackRegistered = true
                                shouldNotify = true
                            } else {
                                shouldNotify = false
                            }
                        }
                        if (shouldNotify) {
                            Log.d(TAG, "Sink profile ready, registered callback")
                            mainHandler.post { callbacks.forEach { it.onSearchStopped(-1) } }
                        }
                    }
                    synchronized(lock) {}
                }

                // Unregisters sinkCallback only when the sink is gone or not ready; if it still
                // reports ready, registration is kept and nobody is notified. In every case the
                // session is cleared, a registered assistant callback is dropped and the audio
                // objects are released.
                override fun onServiceDisconnected() {
                    Log.d(TAG, "onServiceDisconnected")
                    val sink = profileManager.leAudioBroadcastSinkProfile
                    val shouldNotify: Boolean
                    synchronized(lock) {
                        shouldNotify =
                            if (isSinkCallbackRegistered) {
                                if (sink != null && sink.isProfileReady) {
                                    false
                                } else {
                                    // The service unregister is attempted only when removing the
                                    // callback from the cached executor map finds an entry. An
                                    // IllegalArgumentException from the service is logged, and the
                                    // flag is still cleared.
                                    if (sink?.cachedCallbackExecutorMap?.remove(sinkCallback) !=
                                        null
                                    ) {
                                        try {
                                            sink.service?.unregisterCallback(sinkCallback)
                                        } catch (e: IllegalArgumentException) {
                                            Log.w(
                                                "LocalBluetoothLeBroadcastSink",
                                                "Callback not registered on unregister",
                                                e,
                                            )
                                        }
                                    }
                                    isSinkCallbackRegistered = false
                                    true
                                }
                            } else {
                                false
                            }
                        clearTargetSessionLocked()
                    }
                    val assistant = profileManager.leAudioBroadcastAssistantProfile
                    synchronized(lock) {
                        if (isAssistantCallbackRegistered) {
                            try {
                                assistant?.unregisterServiceCallBack(assistantCallback)
                            } catch (e: Exception) {
                                Log.w(TAG, "Failed to unregister assistant callback", e)
                            }
                            isAssistantCallbackRegistered = false
                            Log.d(TAG, "unregisterAssistantCallback: unregistered assistant callback")
                        }
                    }
                    // keepSyncState=false also clears the silencing flag, whatever its value,
                    // unlike unregisterAudioPolicyIfNeeded.
                    unregisterAudioPolicyInternal(keepSyncState = false)
                    if (shouldNotify) {
                        mainHandler.post { callbacks.forEach { it.onSearchStartFailed(-1, 0) } }
                    }
                }
            }
        )

        // Covers a profile that was already ready before the listener was added. The registration
        // flag keeps this from repeating onServiceConnected, and no listener is notified here.
        val sink = profileManager.leAudioBroadcastSinkProfile
        if (sink != null && sink.isProfileReady) {
            synchronized(lock) {
                if (!isSinkCallbackRegistered) {
                    sink.registerCallback(context.mainExecutor, sinkCallback)
                    isSinkCallbackRegistered = true
                }
            }
        }
    }

    // Decides whether a failed sync belongs to this controller: it does when the id matches the
    // in-flight sync or the target session. Failures that are not ours are only relayed. For ours
    // it clears the in-flight id, then keeps an already pending retry, queues a new one after 5000
    // ms while the new count is at most 3, or clears the session and reports failure.
    private class SourceStreamSyncFailedTask(
        private val controller: BroadcastSinkController,
        private val broadcastId: Int,
        private val reason: Int,
    ) : Runnable {
        override fun run() {
            val isTargetOurSession =
                synchronized(controller.lock) {
                    controller.syncingBroadcastId == broadcastId ||
                        (controller.targetSession?.broadcastId == broadcastId)
                }

            if (!isTargetOurSession) {
                controller.callbacks.forEach {
                    it.onSourceStreamSyncFailed(broadcastId, reason)
                }
                return
            }

            val shouldRetry =
                synchronized(controller.lock) {
                    controller.syncingBroadcastId = null
                    // A null session yields false, so a failure matching only syncingBroadcastId
                    // is reported as final. Example: retryCount 3 gives newCount 4, which clears
                    // the session and tears down silencing.
                    controller.targetSession?.let { session ->
                        val newCount = session.retryCount + 1
                        // An already pending retry counts as retrying, without raising the count
                        // again.
                        if (controller.isRetryScheduled) {
                            true
                        } else if (newCount <= 3) {
                            controller.targetSession = session.copy(retryCount = newCount)
                            controller.isRetryScheduled = true
                            controller.mainHandler.postDelayed(
                                controller.retryReconcileRunnable,
                                5000L,
                            )
                            true
                        } else {
                            controller.clearTargetSessionLocked()
                            false
                        }
                    } ?: false
                }
            if (shouldRetry) {
                Log.w(
                    BroadcastSinkController.TAG,
                    "scheduleRetry: Sync failed with reason $reason. Scheduling retry in 5s (retryCount=${controller.targetSession?.retryCount})",
                )
            } else {
                Log.w(
                    BroadcastSinkController.TAG,
                    "scheduleRetry: Max retry limit reached or session cleared, failing sync.",
                )
                controller.unregisterAudioPolicyIfNeeded()
                controller.callbacks.forEach { it.onSourceStreamSyncFailed(broadcastId, reason) }
            }
        }
    }

    // Reads the loopback record into a fixed AUDIO_BUFFER_SIZE_BYTES buffer and discards the data.
    // It runs until its thread is interrupted or the record leaves the checked recording state.
    // Negative read results are logged and the loop continues.
    private class AudioRecordReadLoop(
        private val policy: AudioPolicy,
        private val record: AudioRecord,
    ) : Runnable {
        @SuppressLint("MissingPermission")
        override fun run() {
            val buffer = ByteArray(AUDIO_BUFFER_SIZE_BYTES)
            while (!Thread.currentThread().isInterrupted && record.recordingState == 3) {
                val bytesRead = record.read(buffer, 0, buffer.size)
                if (bytesRead < 0) {
                    Log.w(TAG, "AudioRecordReadThread: AudioRecord.read error code=$bytesRead")
                }
            }
            Log.d(TAG, "AudioRecordReadThread: Exiting")
        }
    }

    // Immutable description of the broadcast being sought; updates go through copy. A null
    // broadcastCode is filled from the found source's metadata, and retryCount counts retries
    // already queued.
    private data class TargetSession(
        val broadcastId: Int,
        val broadcastCode: ByteArray?,
        val selectedChannels: Long,
        val silenceAudio: Boolean,
        val retryCount: Int,
    )

    // Retries wait RETRY_DELAY_MS, up to MAX_RETRY_COUNT times, and a search times out after
    // SEARCH_TIMEOUT_MS. The audio values set the loopback mix's sample rate and the reader's
    // buffer size.
    companion object {
        private const val TAG = "BroadcastSinkController"
        const val MAX_RETRY_COUNT = 3
        private const val RETRY_DELAY_MS = 5000L
        private const val SEARCH_TIMEOUT_MS = 15000L

        private const val AUDIO_SAMPLE_RATE_HZ = 16000
        private const val AUDIO_BUFFER_SIZE_BYTES = 1024
    }
}
