/*
 * Tracks per-item read state in four ID sets guarded by one lock: adding an item may put it in the
 * unviewed, ranked-as-unread and marked sets, and removing it clears all four.
 */
package com.google.android.clockwork.stream;

import com.google.android.clockwork.stream.ranker.RankerUtils;

import java.util.Set;

/** Holds read/unread state for the stream. */
public class ReadStateManager {
  private Object mLock;
  // Item IDs that have not been viewed.
  private Set<StreamItemId> mUnviewedItems;
  // Item IDs that have been viewed.
  private Set<StreamItemId> mViewedItems;
  // Item IDs of interruptive or tutorial items.
  private Set<StreamItemId> mMarkedItems;
  // Item IDs that are ranked as unread (tutorial, ongoing or interruptive items).
  // Once added, an ID stays in this set until the item is removed.
  private Set<StreamItemId> mRankedAsUnreadItems;

  public ReadStateManager() {}

  public void addOrUpdateItem(StreamItem item) {
    synchronized (mLock) {
      // An item is new only if neither the unviewed nor the viewed set holds its ID.
      boolean isNewItem = !mUnviewedItems.contains(item.getId()) &&
          !mViewedItems.contains(item.getId());
      boolean isInterruptive = NotificationUtils.isInterruptive(item.getNotification());
      // New and interruptive items become unviewed again, even if they have been seen before.
      if (isNewItem || isInterruptive) {
        mUnviewedItems.add(item.getId());
        // Reached only for new or interruptive items, so a known, non-interruptive tutorial or
        // ongoing item is not added again.
        if (RankerUtils.isTutorialNotification(item) || RankerUtils.isOngoing(item)
            || isInterruptive) {
          mRankedAsUnreadItems.add(item.getId());
        }
      }

      // Outside the new-item branch, so an interruptive or tutorial update marks an item that is
      // already known.
      if (isInterruptive || RankerUtils.isTutorialNotification(item)) {
        mMarkedItems.add(item.getId());
      }
    }
  }

  /**
   * Clearing every set makes a later post with this ID count as new.
   */
  public void removeItem(StreamItemId itemId) {
    synchronized (mLock) {
      mViewedItems.remove(itemId);
      mUnviewedItems.remove(itemId);
      mMarkedItems.remove(itemId);
      mRankedAsUnreadItems.remove(itemId);
    }
  }

}
