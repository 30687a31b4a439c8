/*
 * Answers three questions the stream ranker asks about items: whether an item still counts as
 * ongoing, whether two items may be compared by sort key as one package, and whether an item is
 * the home tutorial notification. isOngoing recurses into a group's children, so a stale group
 * stays ongoing while any child is recent. fromSamePackage is the guard
 * StreamItemSortKeyComparator runs before every comparison.
 */
package com.google.android.clockwork.stream.ranker;

import com.google.android.clockwork.stream.StreamItem;
import com.google.android.clockwork.stream.StreamItemEntry;
import com.google.android.clockwork.stream.StreamItemEntryId;
import com.google.android.clockwork.stream.StreamItemGroup;
import com.google.common.base.Objects;

public class RankerUtils {

    /**
     * Two minutes; an item whose last ongoing time is this old or older no longer counts as
     * ongoing on its own.
     */
    private static final long TIME_OUT_ONGOING_SHORT_MS = 120000L;

    /**
     * Determines if an item is ongoing by looking at the age of its last ongoing time. If it's
     * too old, the item is treated as not-ongoing, unless it is a group with an ongoing child.
     */
    public static boolean isOngoing(StreamItem item) {

        boolean isOngoing = true;

        long lastOngoingTime = item.getLastOngoingTime();
        // For example, a last ongoing time 90000 ms ago stays ongoing, while one exactly 120000 ms
        // ago does not, because the test is >=.
        long elapsed = System.currentTimeMillis() - lastOngoingTime;
        if (elapsed >= TIME_OUT_ONGOING_SHORT_MS) {
            isOngoing = false;
            if (item.isGroup()) {
                for (StreamItemEntry child : ((StreamItemGroup) item).getChildren()) {
                    // The first child still inside the window keeps the whole group ongoing and
                    // ends the loop.
                    if (isOngoing(child)) {
                        isOngoing = true;
                        break;
                    }
                }
            }
        }
        return isOngoing;
    }

    public static boolean fromSamePackage(StreamItem left, StreamItem right) {
        // Items whose original package is wearable.app only count as the same package
        // when both are entries of that package with equal tags.
        if (!"com.google.android.wearable.app".equals(left.getOriginalPackageName())) {
            return left.getOriginalPackageName().equals(right.getOriginalPackageName());
        } else if (left.isGroup() || right.isGroup()) {
            // A group from that package never matches, not even another group, since only entries
            // carry a tag to compare.
            return false;
        } else {
            return left.getOriginalPackageName().equals(right.getOriginalPackageName())
                    && Objects.equal(((StreamItemEntry)left).getId().tag,
                            ((StreamItemEntry)right).getId().tag);
        }
    }

    /**
     * Determines if a {@link StreamItem} is the home tutorial notification of
     * com.google.android.wearable.app.
     */
    public static boolean isTutorialNotification(StreamItem item) {
        boolean isTutorialNotification = false;
        // Groups, and ids that are not StreamItemEntryId, are never the tutorial.
        if (!item.isGroup() && item.getId() instanceof StreamItemEntryId) {
            StreamItemEntryId entryItemId = (StreamItemEntryId) item.getId();
            if ("hometutorial".equals(entryItemId.tag)
                    && "com.google.android.wearable.app".equals(entryItemId.packageName)) {
                isTutorialNotification = true;
            }
        }
        return isTutorialNotification;
    }
}
