/*
 * Collects one batch of stream changes: entries and top-level items, each either modified or
 * removed, plus a reorder flag. The recording methods return this for chaining and keep each ID in
 * at most one of its modified and removed maps, so the last call for an ID wins. retainHeavy and
 * releaseHeavy pin and unpin heavy data of every top-level item in the event and are called in
 * pairs.
 */
package com.google.android.clockwork.stream;

import android.support.v4.util.ArrayMap;

import java.util.Map;

/**
 * An event containing the set of changes to a Stream of items.
 */
public class StreamChangeEvent {

  /**
   * Keyed by entry ID, so repeated changes to one entry keep only the latest object.
   */
  private Map<StreamItemEntryId, StreamItemEntry> mModifiedItems = new ArrayMap<>();
  private Map<StreamItemEntryId, StreamItemEntry> mRemovedItems = new ArrayMap<>();
  /**
   * Top-level items are tracked apart from entries; only these two maps are touched by retainHeavy
   * and releaseHeavy.
   */
  private Map<StreamItemId, StreamItem> mModifiedTopLevelItems = new ArrayMap<>();
  private Map<StreamItemId, StreamItem> mRemovedTopLevelItems = new ArrayMap<>();
  /**
   * Set only through setHasReordered; alone it makes hasChanges true when all four maps are empty.
   */
  private boolean mHasReordered = false;

  public StreamChangeEvent() {

  }

  /**
   * A freshly constructed event reports false.
   */
  public boolean hasChanges() {
    return !mModifiedItems.isEmpty()
        || !mRemovedItems.isEmpty()
        || !mModifiedTopLevelItems.isEmpty()
        || !mRemovedTopLevelItems.isEmpty()
        || mHasReordered;
  }

  /**
   * Returns the stream item entries that were modified.
   */
  public Map<StreamItemEntryId, StreamItemEntry> getModifiedItems() {
    return mModifiedItems;
  }

  /**
   * Returns the stream item entries that were removed.
   */
  public Map<StreamItemEntryId, StreamItemEntry> getRemovedItems() {
    return mRemovedItems;
  }

  public void setHasReordered(boolean hasReordered) {
    mHasReordered = hasReordered;
  }

  /**
   * E.g. itemRemoved(a) then itemModified(a) leaves a only in the modified map.
   */
  public StreamChangeEvent itemModified(StreamItemEntry item) {
    // An item is kept in only one of the modified and removed maps.
    mRemovedItems.remove(item.getId());
    mModifiedItems.put(item.getId(), item);
    return this;
  }

  public StreamChangeEvent itemRemoved(StreamItemEntry item) {
    // An item is kept in only one of the modified and removed maps.
    mModifiedItems.remove(item.getId());
    mRemovedItems.put(item.getId(), item);
    return this;
  }

  public StreamChangeEvent topLevelItemModified(StreamItem item) {
    // An item is kept in only one of the modified and removed maps.
    mRemovedTopLevelItems.remove(item.getId());
    mModifiedTopLevelItems.put(item.getId(), item);
    return this;
  }

  public StreamChangeEvent topLevelItemRemoved(StreamItem item) {
    // An item is kept in only one of the modified and removed maps.
    mModifiedTopLevelItems.remove(item.getId());
    mRemovedTopLevelItems.put(item.getId(), item);
    return this;
  }

  /**
   * Entries in the entry maps are not touched; each item retained here needs a matching
   * releaseHeavy later.
   */
  public void retainHeavy() {
    for (StreamItem item : mModifiedTopLevelItems.values()) {
      item.retainHeavy();
    }
    for (StreamItem item : mRemovedTopLevelItems.values()) {
      item.retainHeavy();
    }
  }

  public void releaseHeavy() {
    for (StreamItem item : mModifiedTopLevelItems.values()) {
      item.releaseHeavy();
    }
    for (StreamItem item : mRemovedTopLevelItems.values()) {
      item.releaseHeavy();
    }
  }

  @Override
  public String toString() {
    return toString(false);
  }

  /**
   * The summary line always shows all five values; with includeItemIds each non-empty map adds a
   * heading and one indented line per ID, in the map's iteration order.
   */
  public String toString(boolean includeItemIds) {
    StringBuilder sb = new StringBuilder("StreamChangeEvent[");
    sb.append("modified=" + mModifiedItems.size());
    sb.append(", removed=" + mRemovedItems.size());
    sb.append(", modifiedTop=" + mModifiedTopLevelItems.size());
    sb.append(", removedTop=" + mRemovedTopLevelItems.size());
    sb.append(", reorder=" + mHasReordered);
    sb.append("]");

    if (includeItemIds) {
      if (!mModifiedItems.isEmpty()) {
        sb.append("\n  modified:");
        for (StreamItemId id : mModifiedItems.keySet()) {
          sb.append("\n    ").append(id);
        }
      }
      if (!mRemovedItems.isEmpty()) {
        sb.append("\n  removed:");
        for (StreamItemId id : mRemovedItems.keySet()) {
          sb.append("\n    ").append(id);
        }
      }
      if (!mModifiedTopLevelItems.isEmpty()) {
        sb.append("\n  modifiedTopLevel:");
        for (StreamItemId id : mModifiedTopLevelItems.keySet()) {
          sb.append("\n    ").append(id);
        }
      }
      if (!mRemovedTopLevelItems.isEmpty()) {
        sb.append("\n  removedTopLevel:");
        for (StreamItemId id : mRemovedTopLevelItems.keySet()) {
          sb.append("\n    ").append(id);
        }
      }
    }

    return sb.toString();
  }
}
