/*
 * Holds one notification as a stream item and manages when its large fields are held in memory.
 * These are the content view, large icon, big picture, wearable background and the same fields on
 * each page. A request count tracks callers that need those fields; when it falls to zero while
 * the item is heavy, the entry is offered to the DataManager for lightening, and lighten strips
 * the fields from the entry and every Page. The load methods read a field through a FieldProvider
 * and, if it is gone and waiting is allowed, reload the full notification from the DataManager
 * under mLock and retry. The count starts at 1, so a new entry is not lightenable until someone
 * calls releaseHeavy.
 */
package com.google.android.clockwork.stream;

import android.app.Notification;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.SystemClock;
import android.os.UserHandle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.widget.RemoteViews;

import java.util.List;

/**
 * An entry in the stream that corresponds with a single notification.
 *
 * Methods starting with {@code load} suspend the current thread while the data is loaded if
 * necessary, so callers should be prepared for them to potentially take a while to return. Each
 * of the calls that potentially suspend the current thread provide an additional argument
 * {@code cachedOnly} that indicates whether they are allowed to perform such a suspend operation
 * (when {@code cachedOnly} is false), or if they must only complete quickly (when
 * {@code cachedOnly} is true).
 *
 * Calling these methods with a {@code cachedOnly} value of {@code true} may result in a no-op
 * being performed that returns null, without regard to whether the underlying field is actually
 * present or not. It is the responsibility of the caller to call {@link #retainHeavy} before
 * accessing the field unless the notification is already being kept heavy. In the case that the
 * heavy fields are already available in the in-memory cache, they will be returned ignoring the
 * value of {@code cachedOnly}.
 */
public class StreamItemEntry implements StreamItem, StreamItemPage {

    private static final String TAG = "StreamManager";

    /**
     * Reads one heavy field from either the entry itself or one of its Pages, so loadField can
     * fetch and re-fetch the same field from whichever object the caller asked about.
     */
    private interface FieldProvider<T> {
        T get(StreamItemPage p);
    }

    /**
     * Each provider reads its field straight from the current notification or wearable options;
     * after lightening they return null, which loadField treats as a cache miss.
     */
    private static final FieldProvider<Bitmap> WEARABLE_BACKGROUND_PROVIDER
            = new FieldProvider<Bitmap>() {
        @Override
        public Bitmap get(StreamItemPage p) {
            return p.getWearableOptions().getBackground();
        }
    };

    private static final FieldProvider<Bitmap> BIG_PICTURE_PROVIDER = new FieldProvider<Bitmap>() {
        @Override
        public Bitmap get(StreamItemPage p) {
            return NotificationCompat.getExtras(p.getNotification())
                    .getParcelable(Notification.EXTRA_PICTURE);
        }
    };

    private static final FieldProvider<Bitmap> LARGE_ICON_PROVIDER = new FieldProvider<Bitmap>() {
        @Override
        public Bitmap get(StreamItemPage p) {
            return NotificationCompat.getExtras(p.getNotification())
                    .getParcelable(Notification.EXTRA_LARGE_ICON);
        }
    };

    /**
     * contentView is set to null by lightening, so this provider also returns null on a lightened
     * item.
     */
    private static final FieldProvider<RemoteViews> CONTENT_VIEW_PROVIDER
            = new FieldProvider<RemoteViews>() {
        @Override
        public RemoteViews get(StreamItemPage p) {
            return p.getNotification().contentView;
        }
    };

    /**
     * An interface for a component that provides access to heavy fields.
     */
    public interface DataManager {

        /**
         * Loads the notification from the heavy set of data for the stream item with the given
         * ID if still present. Otherwise, returns {@code null}.
         */
        Notification loadNotification(StreamItemEntryId id, long postTime);

        /**
         * Returns whether or not the current platform supports lightening at all. If the platform
         * does not support lightening the fields in this class, this method will return
         * {@code false} and various other methods in this class will be no-ops that return without
         * lightening anything.
         */
        boolean isLighteningSupported();

        /**
         * Adds the given Lightenable to the collection of Lightenables that may eventually be
         * lightened.
         */
        void addLightenable(StreamItemEntry entry);

        /**
         * Removes the given Lightenable from the collection of Lightenables. If {@code temporary}
         * is true, the Lightenable is lightenable but is removed from the lightening collection
         * temporarily because it is heavy again. If {@code temporary} is false, the Lightenable
         * has just been lightened and will not be lightened again.
         */
        void removeLightenable(StreamItemEntryId id, boolean temporary);

        /**
         * A callback to notify the data manager that a heavy field was accessed without a
         * request count.
         */
        void onHeavyFieldsTouched(StreamItemEntryId id);
    }

    private final String mCreatorNodeId;
    private final boolean mIsLocal;
    private final String mOriginalPackageName;
    private final StreamItemEntryId mId;
    private final long mPostTime;
    private final long mLastInterruptTime;
    private final long mLastOngoingTime;
    private final StreamItemGroupId mGroupId;
    private final boolean mIsGroupSummary;
    private final String mSortKey;
    private final UserHandle mUser;
    private final boolean mMatchesInterruptionFilter;
    /**
     * These has-flags are computed once from the notification passed to the constructor and never
     * change, so they still report true after lightening; loadField relies on that to tell a field
     * that never existed from one that was stripped.
     */
    private final boolean mHasBackground;
    private final boolean mHasBigPicture;
    private final boolean mHasLargeIcon;

    private final DataManager mDataManager;
    /**
     * One Page per wearable page of the notification; the array size is fixed at construction and
     * the Page objects are updated in place on lighten and reload.
     */
    private final Page[] mPages;
    /**
     * Guards mNotification, mWearableOptions, mHeavy and mHeavyRequestCount, and the Page state of
     * this entry's pages.
     */
    private final Object mLock = new Object();

    /**
     * Not final: replaced by a lightened clone in lightenLocked and by the reloaded notification
     * in tryLoadAndRetainHeavyLocked.
     */
    private Notification mNotification;
    private NotificationCompat.WearableExtender mWearableOptions;

    /**
     * Starts at 1 with mHeavy true, so the creator holds one retain; until a matching releaseHeavy
     * brings it to 0, the entry is never added to the lightenable collection.
     */
    private int mHeavyRequestCount = 1;
    private boolean mHeavy = true;

    public StreamItemEntry(String creatorNodeId, boolean isLocal, StreamItemEntryId id,
            Notification notification, long postTime, String originalPackageName,
            long lastInterruptTime, long lastOngoingTime, UserHandle user,
            boolean matchesInterruptionFilter, DataManager dataManager) {
        mCreatorNodeId = creatorNodeId;
        mIsLocal = isLocal;
        mOriginalPackageName = originalPackageName;
        mId = id;
        mNotification = notification;
        mPostTime = postTime;
        // Example: an interruptive notification posted at 5000 gets mLastInterruptTime 5000
        // whatever lastInterruptTime was passed; a non-interruptive one keeps the passed value.
        // The ongoing time below is derived the same way.
        mLastInterruptTime =
                NotificationUtils.isInterruptive(notification) ? postTime : lastInterruptTime;
        mLastOngoingTime =
                NotificationUtils.isOngoing(notification) ? postTime : lastOngoingTime;
        mWearableOptions = LegacyNotificationUtil.getWearableOptions(notification);

        String groupKey = LegacyNotificationUtil.getGroup(notification);
        // Group IDs include the package, so equal group keys from two packages give different
        // groups; no group key leaves the entry ungrouped with a null group ID.
        mGroupId = groupKey != null
                ? new StreamItemGroupId(mId.packageName, groupKey)
                : null;
        mIsGroupSummary = LegacyNotificationUtil.isGroupSummary(notification);

        String sortKey = LegacyNotificationUtil.getSortKey(notification);
        // A missing sort key becomes the empty string, so getSortKey never returns null.
        mSortKey = sortKey != null ? sortKey : "";

        mUser = user;
        mMatchesInterruptionFilter = matchesInterruptionFilter;
        mDataManager = dataManager;

        // mWearableOptions must already be set here; all three flags describe the notification as
        // first passed in.
        mHasBackground = mWearableOptions.getBackground() != null;

        Bundle extras = NotificationCompat.getExtras(mNotification);
        mHasBigPicture = extras.getParcelable(Notification.EXTRA_PICTURE) != null;
        mHasLargeIcon = extras.getParcelable(Notification.EXTRA_LARGE_ICON) != null;

        List<Notification> notificationPages = mWearableOptions.getPages();
        mPages = new Page[notificationPages.size()];
        for (int i = 0, n = notificationPages.size(); i < n; i++) {
            mPages[i] = new Page(notificationPages.get(i));
        }
    }

    @Override
    public Notification getNotification() {
        return mNotification;
    }

    @Override
    public NotificationCompat.WearableExtender getWearableOptions() {
        return mWearableOptions;
    }

    @Override
    public StreamItemEntryId getId() {
        return mId;
    }

    /**
     * Returns the node ID of the node that created this stream item entry.
     */
    @Override
    public String getCreatorNodeId() {
        return mCreatorNodeId;
    }

    @Override
    public String getOriginalPackageName() {
        return mOriginalPackageName;
    }

    @Override
    public String getSortKey() {
        return mSortKey;
    }

    @Override
    public long getPostTime() {
        return mPostTime;
    }

    public long getLastInterruptTime() {
        return mLastInterruptTime;
    }

    @Override
    public long getLastOngoingTime() {
        // While the notification is still ongoing, the current wall-clock time is returned, so the
        // value keeps moving forward; once it is no longer ongoing, the time fixed at construction
        // is used.
        return NotificationUtils.isOngoing(mNotification)
                ? System.currentTimeMillis()
                : mLastOngoingTime;
    }

    @Override
    public boolean getMatchesInterruptionFilter() {
        return mMatchesInterruptionFilter;
    }

    @Override
    public boolean isGroup() {
        // A single entry; StreamItemGroup returns true here.
        return false;
    }

    public StreamItemGroupId getGroupId() {
        return mGroupId;
    }

    public boolean isGroupSummary() {
        return mIsGroupSummary;
    }

    @Override
    public String toString() {
        StringBuilder b = new StringBuilder();
        b.append("StreamItemEntry[")
                .append(getId())
                .append(", creatorNode=").append(mCreatorNodeId)
                .append(", originalPackageName=").append(mOriginalPackageName)
                .append(", postTime=").append(mPostTime)
                .append(", lastInterruptTime=").append(mLastInterruptTime)
                .append(", isGroupSummary=").append(mIsGroupSummary);

        b.append(", notification=").append(mNotification);
        b.append(", user=").append(getUser());

        return b.append("]").toString();
    }

    @Override
    public UserHandle getUser() {
        return mUser;
    }

    /**
     * Returns the internal array itself; the Page objects stay the same across lighten and reload,
     * and only their contents change.
     */
    public StreamItemPage[] getPages() {
        return mPages;
    }

    @Override
    public boolean hasBackground() {
        return mHasBackground;
    }

    @Override
    public Bitmap loadBackground(boolean cachedOnly) {
        return loadField(this, mHasBackground, WEARABLE_BACKGROUND_PROVIDER, cachedOnly);
    }

    @Override
    public boolean hasBigPicture() {
        return mHasBigPicture;
    }

    @Override
    public Bitmap loadBigPicture(boolean cachedOnly) {
        return loadField(this, mHasBigPicture, BIG_PICTURE_PROVIDER, cachedOnly);
    }

    @Override
    public boolean hasLargeIcon() {
        return mHasLargeIcon;
    }

    @Override
    public Bitmap loadLargeIcon(boolean cachedOnly) {
        return loadField(this, mHasLargeIcon, LARGE_ICON_PROVIDER, cachedOnly);
    }

    @Override
    public RemoteViews loadContentView(boolean cachedOnly) {
        // The content view has no has-flag and is always treated as present, so on a lightened
        // item a call with cachedOnly false always attempts a reload for it.
        return loadField(this, true, CONTENT_VIEW_PROVIDER, cachedOnly);
    }

    // Assumes the lock is held
    private boolean tryLoadAndRetainHeavyLocked() {
        // Retains first so the count is raised before any load. On success, the retain is left in
        // place and the caller must release it; on failure, it is undone here before returning
        // false.
        retainHeavyLocked();

        if (!mHeavy) {
            // Load the notification if necessary
            long startTime = SystemClock.elapsedRealtime();
            // Blocks while the DataManager loads the stored full notification; null means the
            // heavy data is gone, so the retain is undone and the caller gets no value.
            Notification heavyNotification = mDataManager.loadNotification(mId, mPostTime);
            if (heavyNotification == null) {
                releaseHeavyLocked();
                return false;
            }

            // We use the set of heavy pages to override the current set of pages.
            mNotification = heavyNotification;
            // Pages are refreshed from the reloaded notification by index, so it must have at
            // least mPages.length pages; any extra pages are ignored.
            mWearableOptions = LegacyNotificationUtil.getWearableOptions(mNotification);
            List<Notification> notificationPages = mWearableOptions.getPages();
            for (int i = 0; i < mPages.length; i++) {
                mPages[i].onHeavyLoadedLocked(notificationPages.get(i));
            }

            // Update our state.
            mHeavy = true;

            if (Log.isLoggable(TAG, Log.DEBUG)) {
                long endTime = SystemClock.elapsedRealtime();
                Log.d(TAG, "Cache miss accessing heavy field id=" + mId + ", loaded in "
                        + (endTime - startTime) + " ms");
            }
        } else {
            // The item is already heavy here, for example because another thread reloaded it first
            // or because the field is simply absent (the content view is always flagged present);
            // only the access is reported.
            mDataManager.onHeavyFieldsTouched(mId);
            if (Log.isLoggable(TAG, Log.DEBUG)) {
                Log.d(TAG, "Cache hit accessing heavy field id=" + mId);
            }
        }
        return true;
    }

    // Assumes the lock is held
    private void retainHeavyLocked() {
        // Increments first, then checks: a value of 0 or below after incrementing means releases
        // outnumbered retains, or the int wrapped around.
        mHeavyRequestCount++;
        if (mHeavyRequestCount <= 0) {
            throw new IllegalStateException("Heavy request count expected to be > 0, was "
                    + mHeavyRequestCount);
        }

        // Only the 0→1 transition on a heavy item takes it out of the lightenable collection. A
        // light item is not in it, and further retains change only the count.
        if (mHeavyRequestCount == 1 && mHeavy) {
            // The item is now no longer in the lightenable collection because it
            // is heavy.
            mDataManager.removeLightenable(mId, true /* temporary */);
        }
    }

    // Assumes the lock is held
    private void releaseHeavyLocked() {
        // Mirrors retainHeavyLocked: only the 1→0 transition on a heavy item offers it for
        // lightening; a light item is never re-added here.
        mHeavyRequestCount--;
        if (mHeavyRequestCount < 0) {
            throw new IllegalStateException("Heavy request count expected to be >= 0, was "
                    + mHeavyRequestCount);
        }
        if (mHeavyRequestCount == 0 && mHeavy) {
            // The item may now be lightened because there are no requesters and it is heavy.
            mDataManager.addLightenable(this);
        }
    }

    @Override
    public void retainHeavy() {
        synchronized (mLock) {
            retainHeavyLocked();
        }
    }

    @Override
    public void releaseHeavy() {
        synchronized (mLock) {
            releaseHeavyLocked();
        }
    }

    public boolean isHeavy() {
        // Read under mLock so the value is consistent with concurrent retain, release, lighten and
        // reload.
        synchronized (mLock) {
            return mHeavy;
        }
    }

    public int getHeavyRequestCount() {
        synchronized (mLock) {
            return mHeavyRequestCount;
        }
    }

    public void lighten() {
        synchronized (mLock) {
            lightenLocked();
        }
    }

    private void lightenLocked() {
        // No-op when already light or when the platform cannot lighten; in both cases nothing is
        // removed from the DataManager.
        if (!mHeavy || !mDataManager.isLighteningSupported()) {
            return;
        }

        // Order matters: the lightened clone is made first, the wearable options are read from it,
        // and only then are its wearable extensions cleared, so mWearableOptions keeps the
        // non-heavy options.
        mNotification = getLightenedNotification(mNotification);
        mWearableOptions = getLightenedWearableOptions(mNotification);
        NotificationUtils.clearWearableExtensions(mNotification);

        for (Page page : mPages) {
            page.onLightenLocked();
        }

        mHeavy = false;

        // Permanent removal; the entry is offered again only after a later reload followed by a
        // release back to a zero count.
        mDataManager.removeLightenable(mId, false /* temporary */);

        if (Log.isLoggable(TAG, Log.VERBOSE)) {
            Log.v(TAG, "Lightened item " + mId);
        }
    }

    private static Notification getLightenedNotification(Notification notification) {
        // Strips contentView, large icon and big picture from a clone of the notification; these
        // are the fields the providers and has-flags refer to, apart from the wearable background
        // handled below.
        Notification lightenedNotification = notification.clone();
        Bundle extras = NotificationCompat.getExtras(lightenedNotification);
        lightenedNotification.contentView = null;
        extras.remove(Notification.EXTRA_LARGE_ICON);
        extras.remove(Notification.EXTRA_PICTURE);
        return lightenedNotification;
    }

    private static NotificationCompat.WearableExtender getLightenedWearableOptions(
            Notification notification) {
        NotificationCompat.WearableExtender wearableOptions
                = LegacyNotificationUtil.getWearableOptions(notification);
        // Background and pages are the wearable-side heavy fields; clearing pages here does not
        // touch mPages, whose Page objects are lightened separately.
        wearableOptions.setBackground(null);
        wearableOptions.clearPages();
        return wearableOptions;
    }

    private <T> T loadField(StreamItemPage p, boolean hasField, FieldProvider<T> provider,
            boolean cachedOnly) {
        // Three outcomes. The result is null without work when the field was never present, and
        // the in-memory value when the provider finds it. Otherwise it is null in cachedOnly mode,
        // or a reload under mLock and a second read. Example: a lightened entry whose notification
        // had a large icon has mHasLargeIcon true but LARGE_ICON_PROVIDER returns null. With
        // cachedOnly true the result is null; with false, the notification is reloaded, the icon
        // is read again and the temporary retain is released.
        T o;
        if (!hasField) {
            // No field advertised, so don't waste any cycles trying to get it.
            o = null;
        } else {
            // This first read is taken without mLock; a null here only sends the call on to the
            // locked reload path.
            o = provider.get(p);
            if (o != null) {
                // The field was present immediately, so everything is great.
                mDataManager.onHeavyFieldsTouched(mId);
                if (Log.isLoggable(TAG, Log.DEBUG)) {
                    Log.d(TAG, "Cache hit accessing heavy field id=" + mId);
                }
            } else if (cachedOnly) {
                // If we're in cached-only mode, return a no-value.
                o = null;
            } else {
                // The reload and the retry run under the same lock, so a lighten cannot strip the
                // fields between them; p may be a Page, whose fields the same reload refreshes.
                synchronized (mLock) {
                    // Ensure that we've actually reloaded the fields.
                    if (!tryLoadAndRetainHeavyLocked()) {
                        o = null;
                    } else {
                        // The retain taken by tryLoadAndRetainHeavyLocked is released even if the
                        // provider throws, so the count returns to its prior value; that release
                        // may make the item lightenable again.
                        try {
                            // Retry the load.
                            o = provider.get(p);
                        } finally {
                            // This method is only called from getters, so it's fine to release the
                            // heavy request at this point: the method is already contractually
                            // obligated to return a value immediately with no guarantee that it
                            // is non-null.
                            releaseHeavyLocked();
                        }
                    }
                }
            }
        }
        return o;
    }

    /**
     * One wearable page of the entry. It is non-static so its load methods use the owning entry's
     * loadField, mId and mLock. It has no retain count of its own; the entry's count covers it.
     */
    private class Page implements StreamItemPage {

        private Notification mNotification;
        private NotificationCompat.WearableExtender mWearableOptions;
        /**
         * As with the entry, these flags are fixed from the page as first given and keep their
         * value after lightening.
         */
        private final boolean mHasBackground;
        private final boolean mHasBigPicture;
        private final boolean mHasLargeIcon;

        public Page(Notification notification) {
            mNotification = notification;
            mWearableOptions = LegacyNotificationUtil.getWearableOptions(mNotification);
            mHasBackground = mWearableOptions.getBackground() != null;
            Bundle extras = NotificationCompat.getExtras(mNotification);
            mHasBigPicture = extras.getParcelable(Notification.EXTRA_PICTURE) != null;
            mHasLargeIcon = extras.getParcelable(Notification.EXTRA_LARGE_ICON) != null;
        }

        @Override
        public Notification getNotification() {
            return mNotification;
        }

        @Override
        public NotificationCompat.WearableExtender getWearableOptions() {
            return mWearableOptions;
        }

        @Override
        public boolean hasBackground() {
            return mHasBackground;
        }

        @Override
        public Bitmap loadBackground(boolean cachedOnly) {
            return loadField(this, mHasBackground, WEARABLE_BACKGROUND_PROVIDER, cachedOnly);
        }

        @Override
        public boolean hasBigPicture() {
            return mHasBigPicture;
        }

        @Override
        public Bitmap loadBigPicture(boolean cachedOnly) {
            return loadField(this, mHasBigPicture, BIG_PICTURE_PROVIDER, cachedOnly);
        }

        @Override
        public boolean hasLargeIcon() {
            return mHasLargeIcon;
        }

        @Override
        public Bitmap loadLargeIcon(boolean cachedOnly) {
            return loadField(this, mHasLargeIcon, LARGE_ICON_PROVIDER, cachedOnly);
        }

        @Override
        public RemoteViews loadContentView(boolean cachedOnly) {
            return loadField(this, true, CONTENT_VIEW_PROVIDER, cachedOnly);
        }

        // Assumes owning item's lock is held.
        private void onHeavyLoadedLocked(Notification notification) {
            // Called only from the owning entry's reload while mLock is held, with the page taken
            // from the reloaded notification at the same index.
            mNotification = notification;
            mWearableOptions = LegacyNotificationUtil.getWearableOptions(mNotification);
        }

        // Assumes owning item's lock is held.
        private void onLightenLocked() {
            // Uses the same order as the entry's lightenLocked: clone and strip, read the wearable
            // options, then clear the extensions.
            mNotification = getLightenedNotification(mNotification);
            mWearableOptions = getLightenedWearableOptions(mNotification);
            NotificationUtils.clearWearableExtensions(mNotification);
        }
    }
}
