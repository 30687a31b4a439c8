/*
 * Tracks the latest notification time for each package name and stores it in wearable DataItems
 * under the NotificationTimeTracker feature. updateLastNotificationTime records a time in
 * mUnsyncedTimes unless the cached time is still inside the write-throttle window, then starts at
 * most one asynchronous getDataItems fetch at a time. When the fetch returns, the handler rebuilds
 * mCachedTimes from the fetched items, writes the unsynced times that pass the throttle and
 * tracking checks, deletes items older than the tracking duration, and empties mUnsyncedTimes. All
 * shared state is guarded by the static mLock, and getInstance logs a warning and returns null
 * while sInstance is unset.
 */
package com.google.android.apps.wearable.mutedapps;

import android.net.Uri;
import android.util.Log;

import com.google.android.clockwork.host.GKeys;
import com.google.android.clockwork.host.WearableHost;
import com.google.android.clockwork.host.WearableHostUtil;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.wearable.DataItem;
import com.google.android.gms.wearable.DataItemBuffer;
import com.google.android.gms.wearable.DataMapItem;
import com.google.android.gms.wearable.PutDataMapRequest;
import com.google.android.gms.wearable.Wearable;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Helper singleton class to efficiently store and track notification times for each package name.
 */
public class NotificationTimeTracker {
    private static NotificationTimeTracker sInstance;
    /**
     * Guards sInstance and every instance field, including the in-progress flag and both maps; the
     * data-items callback takes it too.
     */
    private static final Object mLock = new Object();

    /**
     * Used for every getDataItems, putDataItem and deleteDataItems call.
     */
    private GoogleApiClient mClient;

    // Map of package names to their most recent notification times. These values have been updated
    // in response to data changes obtained from the wearable service.
    private Map<String, Long> mCachedTimes = new HashMap<String, Long>();

    // Whether a getDataItems request is still waiting for its callback.
    private boolean mGetDataItemsInProgress;

    // Map of package names to their most recent notification times. These values have not yet been
    // pushed to the wearable service. All access to this list *must* be synchronized on {@code
    // mLock} for thread-safety.
    private Map<String, Long> mUnsyncedTimes = new HashMap<String, Long>();

    /**
     * Never creates an instance: it returns whatever sInstance holds and logs a warning when that
     * is null, so callers must handle a null result.
     */
    public static NotificationTimeTracker getInstance() {
        synchronized (mLock) {
            if (sInstance == null) {
                Log.w("MutedApps", "initializeInstance has not been called "
                    + "yet. Returning null instance.");
            }
            return sInstance;
        }
    }

    /**
     * Request an update to the last notification time for the given package name.
     *
     * @param packageName the package name to be updated
     * @param postTime the post time to be used as an update (epoch time in ms since 1970)
     */
    public void updateLastNotificationTime(String packageName, long postTime) {
        // Holding mLock across the throttle check and the put keeps them atomic with respect to
        // the refresh callback.
        synchronized (mLock) {
            if (Log.isLoggable("MutedApps", Log.DEBUG)) {
                Log.d("MutedApps",
                    "NotificationTimeTracker - updateLastNotificationTime: "
                        + formatEntry(packageName,postTime));
            }

            // If the cached time is still within the write throttle window, skip the update.
            if (mCachedTimes.containsKey(packageName) && isAfterThrottleCutoff(
                    mCachedTimes.get(packageName))) {
                if (Log.isLoggable("MutedApps", Log.DEBUG)) {
                    Log.d("MutedApps",
                            "NotificationTimeTracker - Throttling because of recent cached time: "
                                    + mCachedTimes.get(packageName));
                }
            } else {
                // Repeated calls for one package before the next sync overwrite each other, so
                // only the latest postTime is kept.
                mUnsyncedTimes.put(packageName, postTime);
                // If a fetch is already pending, this entry is still picked up, because the
                // handler reads mUnsyncedTimes only when the result arrives.
                refreshCacheAsync();
            }
        }
    }

    /**
     * Refresh our in-memory cache asynchronously. This allows us to efficiently reference the most
     * recent notification times when checking for muted packages during notification receipt.
     */
    private void refreshCacheAsync() {
        synchronized (mLock) {
            if(Log.isLoggable("MutedApps", Log.DEBUG)) {
                Log.d("MutedApps",
                    "NotificationTimeTracker - refreshCacheAsync");
            }

            // The flag allows only one pending getDataItems request. It is cleared at the start of
            // the callback, whether or not the fetch succeeded.
            if (mGetDataItemsInProgress) {
                if (Log.isLoggable("MutedApps", Log.DEBUG)) {
                    Log.d("MutedApps",
                            "NotificationTimeTracker - getDataItems already in progress");
                }
            } else {
                mGetDataItemsInProgress = true;
                // Fetches every DataItem visible to mClient; the handler filters them by feature.
                WearableHost.setCallback(Wearable.DataApi.getDataItems(mClient),
                        new RefreshCacheCallbackHandler());
            }
        }
    }

    /**
     * Determines if a particular notification time is after the time cutoff used for throttling
     * notification writes.
     *
     * @param notificationTimeMs the notification time to check (epoch time in ms since 1970)
     * @return {@code true} iff the given notification time is after the time cutoff.
     */
    private boolean isAfterThrottleCutoff(long notificationTimeMs) {
        long writeThrottleTimeMs = GKeys.NOTIFICATION_TIME_TRACKING_WRITE_THROTTLE_MS.get
            ();
        // True when the time lies strictly within the last writeThrottleTimeMs. Example: with a
        // throttle of 60,000 and now at 1,000,000 the cutoff is 940,000, so 950,000 gives true and
        // 940,000 gives false.
        return System.currentTimeMillis() - writeThrottleTimeMs < notificationTimeMs;
    }

    /**
     * Updates the internal notification time cache using the given set of data items. This method
     * only uses data items with the "NotificationTimeTracker" feature tag.
     *
     * @param dataItems the set of incoming data items used for updating the internal cache
     */
    private void updateCache(DataItemBuffer dataItems) {
        if (Log.isLoggable("MutedApps", Log.DEBUG)) {
            Log.d("MutedApps",
                "NotificationTimeTracker - updateCache processing DataItems");
        }

        // Flatten the set of updates into our in-memory cache of time updates.
        mCachedTimes.clear();
        // Because the cache was emptied first, packages whose items were deleted from the service
        // drop out, and the cache is rebuilt only from the fetched items; the caller holds mLock
        // throughout.
        Iterator<DataItem> itr = dataItems.iterator();
        while (itr.hasNext()) {
            DataItem dataItem = itr.next();
            Uri uri = dataItem.getUri();
            // Items for other features in the same buffer are skipped.
            if (WearableHostUtil.isForFeature(uri, "NotificationTimeTracker")) {
                DataMapItem dataMapItem = DataMapItem.fromDataItem(dataItem);
                // A missing "t" value yields 0, which startMutations treats as older than the
                // tracking cutoff whenever the tracking duration is shorter than the current epoch
                // time.
                long time = dataMapItem.getDataMap().getLong("t", 0);
                // The package name is read back from the last path segment, matching the "/" +
                // packageName path built by getPathForPackageName.
                String packageName = uri.getLastPathSegment();
                mCachedTimes.put(packageName, time);
                if (Log.isLoggable("MutedApps", Log.DEBUG)) {
                    Log.d("MutedApps",
                        "NotificationTimeTracker - caching entry: "
                            + formatEntry(packageName, time));
                }
            }
        }
    }

    /**
     * Used to handle the callback from the background refresh cache request.
     */
    private class RefreshCacheCallbackHandler implements ResultCallback<DataItemBuffer> {
        @Override
        public void onResult(DataItemBuffer result) {
            try {
                // The flag reset, cache rebuild and mutations all run under mLock, so they cannot
                // interleave with updateLastNotificationTime.
                synchronized (mLock) {
                    // We received the callback at this point. Any new calls to refreshCacheAsync
                    // will now be allowed to enqueue a callback.
                    mGetDataItemsInProgress = false;

                    // On failure the cache and mUnsyncedTimes are left as they were, so pending
                    // times wait for the next refresh.
                    if (result.getStatus().isSuccess()) {
                        updateCache(result);
                        startMutations();
                    } else {
                        Log.e("MutedApps",
                            "NotificationTimeTracker - Error refreshing cache: " + result
                                .getStatus());
                    }
                }
            } finally {
                // Released in finally, after updateCache has copied the values out, whether the
                // fetch succeeded, failed or threw.
                result.release();
            }
        }

        /**
         * Compares the cached notification times against the unsynced ones to write fresh times
         * and delete stale ones.
         */
        private void startMutations() {
            // Keep track of the packages for which we might want to trigger a deletion in order to
            // clean up stale DataItems from the wearable service.
            Set<String> deletionCandidates = new HashSet<String>();

            long trackingDurationMs = GKeys.NOTIFICATION_TIME_TRACKING_DURATION_MS.get();
            // Example: a tracking duration of 86,400,000 at now = 100,000,000 gives an
            // oldestTrackableTime of 13,600,000.
            long oldestTrackableTime = System.currentTimeMillis() - trackingDurationMs;

            if (Log.isLoggable("MutedApps", Log.DEBUG)) {
                Log.d("MutedApps",
                    "NotificationTimeTracker - oldestTrackableTime: " + oldestTrackableTime);
            }

            // Loop through the cached times. If the time is beyond the cutoff for tracking, we want
            // to add it to our deletion candidates list so we can garbage collect it.
            for (String packageName : mCachedTimes.keySet()) {
                long notificationTimeMs = mCachedTimes.get(packageName);
                if(notificationTimeMs < oldestTrackableTime) {
                    if (Log.isLoggable("MutedApps", Log
                            .DEBUG)) {
                        Log.d("MutedApps",
                            "NotificationTimeTracker - add deletion candidate: "
                                + formatEntry(packageName, notificationTimeMs));
                    }
                    // Stale cached entries are marked for deletion; a fresh write in the next loop
                    // can take them off the list.
                    deletionCandidates.add(packageName);
                }
            }

            // Loop through the unsynced times. Each time that should be written is written to
            // storage and removed from the deletion candidates, since the write refreshes it.
            long writeThrottleTimeMs =
                GKeys.NOTIFICATION_TIME_TRACKING_WRITE_THROTTLE_MS.get();
            for (String packageName : mUnsyncedTimes.keySet()) {
                long unsyncedTimeMs = mUnsyncedTimes.get(packageName);
                Long cachedTimeMs = mCachedTimes.get(packageName);

                // Skip times that are still within the write throttle window of the cached time.
                if (cachedTimeMs != null && cachedTimeMs + writeThrottleTimeMs >= unsyncedTimeMs) {
                    // Example: with a cached time of 100,000 and a throttle of 60,000, an unsynced
                    // 150,000 is skipped (160,000 >= 150,000) but 170,000 is written. A package
                    // with no cached time is never skipped here.
                    continue;
                }

                // We only care about writing the change if it happened after the tracking cutoff
                if (oldestTrackableTime < unsyncedTimeMs) {
                    // A written package leaves the deletion set, so it is never written and
                    // deleted in the same pass.
                    deletionCandidates.remove(packageName);
                    writeTime(packageName, unsyncedTimeMs);
                }
            }
            // Cleared unconditionally, so times skipped by the throttle or the tracking cutoff are
            // dropped rather than retried.
            mUnsyncedTimes.clear();

            // We now know that these packages are stale and can delete them from each node and the
            // wearable service.
            for (String packageName : deletionCandidates) {
                // Each deletion is fire-and-forget and also drops the package from mCachedTimes.
                deleteTime(packageName);
            }
        }

        /**
         * Writes the given notification time to all nodes and the wearable service.
         *
         * @param packageName the package name to write notification time changes for
         * @param notificationTimeMs the notification time to write (epoch time in ms since 1970)
         */
        private void writeTime(String packageName, long notificationTimeMs) {
            if (Log.isLoggable("MutedApps", Log.DEBUG)) {
                Log.d("MutedApps",
                    "NotificationTimeTracker - writeTime: " + formatEntry(packageName,
                            notificationTimeMs));
            }

            // Overwrite the shared DataItem with the latest time.
            PutDataMapRequest request =  PutDataMapRequest.create(getPathForPackageName(
                packageName));
            request.getDataMap().putLong("t", notificationTimeMs);
            // The put result is not awaited. mCachedTimes is updated at once so later throttle
            // checks see the new time even before the write completes.
            Wearable.DataApi.putDataItem(mClient, request.asPutDataRequest());
            mCachedTimes.put(packageName, notificationTimeMs);
        }

        /**
         * Deletes the notification time entry for the given package name from all nodes and the
         * wearable service.
         *
         * @param packageName the package name of the notification time entry to delete
         */
        private void deleteTime(String packageName) {
            if (Log.isLoggable("MutedApps", Log.DEBUG)) {
                Log.d("MutedApps",
                    "NotificationTimeTracker - deleteTime for packageName: " + packageName);
            }
            // Deletes by the full wear URI of the package's path, and the cache entry is removed
            // without waiting for the result.
            Wearable.DataApi.deleteDataItems(mClient,
                WearableHostUtil.pathToWearUri(getPathForPackageName(packageName)));
            mCachedTimes.remove(packageName);
        }

        /**
         * Creates the DataItem path to use for the specified package name.
         */
        private String getPathForPackageName(String packageName) {
            return WearableHostUtil.pathWithFeature("NotificationTimeTracker",
                    "/" + packageName);
        }
    }

    /**
     * Human-readable formatting for debugging purposes.
     */
    private String formatEntry(String packageName, Long time) {
        return "{" + "packageName: " + packageName + ", time: " + time + "}";
    }
}
