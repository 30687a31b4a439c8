package com.google.android.clockwork.settings.v2.viewmodel.flows

import android.app.AppGlobals
import android.app.Application
import android.os.UserHandle
import android.util.Log
import kotlinx.coroutines.CoroutineScope
import com.android.settingslib.applications.ApplicationsState
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSourceKt.ALPHA_COMPARATOR
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSourceKt.FILTER_BASE
import com.google.android.clockwork.settings.v2.viewmodel.flows.AppEntriesDataSourceKt.FILTER_USER_FACING_APPS
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.launch

/**
 * A data source that manages loading and storing AppEntry data from the [ApplicationsState] API.
 *
 * It uses ApplicationsState.Session to manage rebuilding/dispatching logic coordinated by this
 * source.
 */
class AppEntriesDataSource(application: Application, private val scope: CoroutineScope) :
    ApplicationsState.Callbacks, AppDataSource {

    private val state = ApplicationsState.getInstance(application, AppGlobals.getPackageManager())
    private val session = state.newSession(this)
    private val _filteredAppEntries =
        MutableStateFlow<List<ApplicationsState.AppEntry>>(emptyList())
    override val filteredAppEntries =
        _filteredAppEntries.asStateFlow() as StateFlow<List<ApplicationsState.AppEntry>>

    private val _isLoaded: MutableStateFlow<Boolean> = MutableStateFlow(false)
    override val isLoaded = _isLoaded.asStateFlow()

    // Tracks the loading status of mandatory data components
    private var hasLoadedEntries = false
    private var hasLoadedLauncherInfo = false

    // Flow to track keys (String) and their retrieved entries. The latest map is replayed: the
    // tracked set is read back from the replay cache.
    private val _trackedAppEntries =
        MutableSharedFlow<Map<String, ApplicationsState.AppEntry?>>(
                replay = 1,
                extraBufferCapacity = 2,
                onBufferOverflow = BufferOverflow.DROP_OLDEST,
            )
            .apply { tryEmit(emptyMap()) }

    private val activeFilter =
        MutableStateFlow<ApplicationsState.AppFilter>(FILTER_USER_FACING_APPS)
    private val activeComparator = MutableStateFlow<Comparator<ApplicationsState.AppEntry>>(
        ALPHA_COMPARATOR
    )

    // Triggers an immediate rebuild (load completion events).
    private val urgentRebuildTrigger = MutableSharedFlow<Unit>(
        replay = 1,
        extraBufferCapacity = 5,
    )

    // Triggers a debounced rebuild for background updates (size, icon, list changes).
    private val backgroundRebuildTrigger =
        MutableSharedFlow<Unit>(
            replay = 1,
            extraBufferCapacity = 5,
        )

    companion object {
        // Background updates (like getSize) are batched with this delay.
        private val DEBOUNCE_DELAY: Duration = 250.toDuration(DurationUnit.MILLISECONDS)
        // Small artificial delay before setting final pipeline state to true.
        private val LOAD_COMPLETION_DELAY: Duration = 200.toDuration(DurationUnit.MILLISECONDS)
    }


    init {
        Log.d("AppEntriesDataSource", "init: session starting")
        // The session is resumed here so that it loads data and delivers the callbacks below for
        // as long as the scope lives.
        session.onResume()

        // Hook into the scope's cancellation mechanism
        scope
            .coroutineContext[Job]
            ?.invokeOnCompletion { t ->
                Log.d("AppEntriesDataSource", "scope completed: cleaning up session")
                // Runs whether the scope's job completes or is cancelled, undoing the onResume
                // call in init; if the scope has no Job, no cleanup is registered.
                session.onPause()
                session.onDestroy()
            }

        // Filter and comparator changes are an explicit user action on the UI and
        // rebuild (and reflect the change) immediately.
        //
        // Background changes like requestSize or onPackageSizeChanged, however, are
        // debounced.
        val debouncedBackground =
            backgroundRebuildTrigger
                .debounce(DEBOUNCE_DELAY.inWholeMilliseconds)

        val combinedTriggers = listOf(urgentRebuildTrigger, debouncedBackground)

        // combine waits for every source to emit once; the filter and comparator flows start with
        // values, and onStart supplies the first trigger, so a rebuild runs at startup without
        // waiting for a callback.
        combine(activeFilter, activeComparator, combinedTriggers.merge().onStart { emit(Unit) }) {
                filter,
                comparator,
                _ ->
            Triple(filter, comparator, Unit)
        }
            .buffer(Channel.CONFLATED)
            .onEach { (filter, comparator, _) ->
                Log.d("AppEntriesDataSource", "performRebuild requested")
                // The chosen filter is always applied together with FILTER_BASE, never on its own.
                val compoundFilter = ApplicationsState.CompoundFilter(FILTER_BASE, filter)
                // session.rebuild is not a suspend function
                session.rebuild(compoundFilter, comparator)
            }
            .launchIn(scope)
    }

    override fun onAllSizesComputed() {
        signalBackgroundRefresh("onAllSizesComputed")
    }

    override fun onLauncherInfoChanged() {
        Log.d("AppEntriesDataSource", "onLauncherInfoChanged signal received")
        hasLoadedLauncherInfo = true
        updateLoadedStatus()
        // Trigger an immediate rebuild.
        urgentRebuildTrigger.tryEmit(Unit)
    }

    override fun onLoadEntriesCompleted() {
        Log.d("AppEntriesDataSource", "onLoadEntriesCompleted signal received")
        hasLoadedEntries = true
        updateLoadedStatus()
        // The urgent trigger skips the debounce, so load completion rebuilds at once.
        urgentRebuildTrigger.tryEmit(Unit)
    }

    override fun onPackageIconChanged() {
        signalBackgroundRefresh("onPackageIconChanged")
    }

    override fun onPackageListChanged() {
        signalBackgroundRefresh("onPackageListChanged")
    }

    override fun onPackageSizeChanged(packageName: String?) {
        signalBackgroundRefresh("onPackageSizeChanged($packageName)")
    }

    override fun onRebuildComplete(apps: ArrayList<ApplicationsState.AppEntry>) {
        // We receive this callback at the end of every rebuild
        Log.d("AppEntriesDataSource", "onRebuildComplete: received ${apps.size} apps")
        // Copies the callback's ArrayList, so later changes to that list never reach the published
        // state.
        _filteredAppEntries.value = apps.toList()
    }

    override fun onRunningStateChanged(running: Boolean) {
        // Nothing to do on this callback besides logging
        Log.v("AppEntriesDataSource", "onRunningStateChanged($running) - ignored")
    }

    /** Helper function to request the size for a single [ApplicationsState.AppEntry]. */
    fun requestSize(packageName: String) {
        val userId = UserHandle.myUserId()
        val entry = state.getEntry(userId, packageName)
        if (entry != null && entry.info != null) {
            // The size is requested for the user that owns the entry's uid, not for the user used
            // in the lookup.
            state.requestSize(UserHandle.getUserId(entry.info!!.uid), packageName)
        }
    }

    override fun setComparator(comparator: Comparator<ApplicationsState.AppEntry>) {
        this.activeComparator.value = comparator
    }

    override fun setFilter(filter: ApplicationsState.AppFilter) {
        this.activeFilter.value = filter
    }

    /**
     * Triggers a single rebuild/dispatch and instructs all currently tracked AppEntry flows to
     * dispatch their latest data.
     *
     * Uses tryEmit since the flow is relatively simple with no need for suspend.
     * That means if the buffer is full, the rebuild signal is dropped, while the tracked
     * snapshot drops the oldest buffered one.
     */
    private fun signalBackgroundRefresh(tag: String) {
        Log.v("AppEntriesDataSource", "backgroundRefresh triggered by: $tag")

        // Tell the trackedAppEntries flow to dispatch what is in its state
        _trackedAppEntries.tryEmit(
            _trackedAppEntries.replayCache.firstOrNull()?.mapValues {
                // Each tracked package is looked up again for the calling user, so a package that
                // is gone maps to null.
                state.getEntry(UserHandle.myUserId(), it.key)
            } ?: emptyMap()
        )
        // The trigger is debounced by 250 ms, so a burst of size or icon callbacks spaced less
        // than 250 ms apart gives a single rebuild, run 250 ms after the last one.
        backgroundRebuildTrigger.tryEmit(Unit)
    }

    /**
     * Tracks a single AppEntry for the given packageName.
     */
    internal fun trackAppEntryFlow(packageName: String):
        Flow<ApplicationsState.AppEntry?> {

        // Check if we need to start tracking this package.
        // This updates our interest set AND forces a push if the package isn't already being
        // tracked.
        var trackedAppEntries = _trackedAppEntries.replayCache.firstOrNull() ?: emptyMap()

        if (!trackedAppEntries.containsKey(packageName)) {
            val userId = UserHandle.myUserId()
            val initialEntry = state.getEntry(userId, packageName)

            if (initialEntry != null && initialEntry.info != null) {
                // Starts a size computation for a newly tracked package, and its completion
                // arrives as a size callback.
                state.requestSize(UserHandle.getUserId(initialEntry.info!!.uid), packageName)
            }

            // The package is stored even when initialEntry is null, so it stays tracked and its
            // flow emits null until an entry appears.
            val newCacheEntry = packageName to initialEntry
            val nextCache = if (trackedAppEntries.isEmpty()) {
                mapOf(newCacheEntry)
            } else {
                trackedAppEntries.toMutableMap().apply {
                    put(newCacheEntry.first, newCacheEntry.second)
                }
            }

            _trackedAppEntries.tryEmit(nextCache)
        }

        // Return the entry for this package from each tracked snapshot
        return flow {
            // A collector first sees the latest snapshot, then each later one; a package missing
            // from a snapshot, or stored without an entry, is emitted as null.
            _trackedAppEntries.collect { batch ->
                emit(batch[packageName])
            }
        }
    }

    /**
     * Check if all critical data flags are satisfied and immediately start the completion
     * delay to set isLoaded state true, but only if not already true.
     */
    private fun updateLoadedStatus() {
        // Both flags are only ever set to true, so isLoaded flips once, after whichever of the two
        // callbacks arrives last; nothing shown sets it back to false.
        if (hasLoadedEntries && hasLoadedLauncherInfo && !_isLoaded.value) {
            Log.d(
                "AppEntriesDataSource",
                "Critical loads complete. Starting $LOAD_COMPLETION_DELAY settle delay."
            )
            scope.launch {
                // isLoaded turns true only after a fixed 200 ms settle delay, not at the moment
                // loading finishes.
                delay(LOAD_COMPLETION_DELAY.inWholeMilliseconds)
                Log.d("AppEntriesDataSource", "Settle delay complete. Setting isLoaded = true.")
                _isLoaded.value = true
            }
        }
    }
}
