/*
 * Base for stream rankers: subclasses decide how raising or removing a top item reorders the
 * stream, while the shared code resorts a group's children and reports whether their order
 * changed. maybeResortGroupChildren sorts a copy of the children with BUNDLE_CHILD_COMPARATOR and
 * then asks isReordered whether the copy differs. Callers only get a list back when there is a new
 * order to apply.
 */
package com.google.android.clockwork.stream.ranker;

import com.google.android.clockwork.stream.StreamItem;
import com.google.android.clockwork.stream.StreamItemEntry;
import com.google.android.clockwork.stream.StreamItemGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * Base class for ranking {@link StreamItem}s.
 */
public abstract class StreamItemRanker {

    /**
     * Sorting of children of StreamItemGroup based on sortKey and postTimes.
     */
    private static final Comparator<StreamItem> BUNDLE_CHILD_COMPARATOR =
            new CompoundStreamItemComparator(new StreamItemSortKeyComparator(),
                    new StreamItemPostTimeComparator());

    /**
     * Resort a bundle's children based on sortKey and postTimes.
     * @return the sorted children if item's children are reordered; null if not reordered
     * or if item has no children.
     */
    public ArrayList<StreamItemEntry> maybeResortGroupChildren(StreamItemGroup bundle) {
        ArrayList<StreamItemEntry> resorted;
        if (bundle.getChildren().isEmpty()) {
            resorted = null;
        } else {
            // Sorting a copy leaves the bundle's own list untouched, so the two orders can be
            // compared.
            ArrayList<StreamItemEntry> sortedChildren = new ArrayList<>();
            sortedChildren.addAll(bundle.getChildren());

            // Collections.sort is stable, so children that compare equal keep their current
            // relative order, and ties alone never count as a reorder.
            Collections.sort(sortedChildren, BUNDLE_CHILD_COMPARATOR);

            if (isReordered(bundle.getChildren(), sortedChildren)) {
                return sortedChildren;
            } else {
                return null;
            }
        }
        return resorted;
    }

    /**
     * @return whether the new list is reordered
     */
    protected static <T extends StreamItem> boolean isReordered(List<T> oldList, List<T> newList) {
        boolean isReordered = true;
        // A new list longer than the old one is always reported as reordered;
        // maybeResortGroupChildren always passes two lists of equal, nonzero size.
        if (oldList.size() >= newList.size()) {
            int i = 0;
            int j = 0;
            // Walks the old list, advancing j each time the next expected element of the new list
            // is found, so j ends at the new list's size only when the new list appears in order
            // inside the old one. Example: old [A,B,C] and new [A,C,B] match A, skip B and match
            // C, leaving j at 2 rather than 3, so the result is reordered.
            while (i < oldList.size()) {
                if (oldList.get(i).equals(newList.get(j))) {
                    j++;
                    if (j == newList.size()) {
                        break;
                    }
                }
                i++;
            }

            // At this moment, if new list is in the same order to the original list,
            // we cannot possibly get to the end of new list
            isReordered = j != newList.size();
        }
        return isReordered;
    }

    /**
     * Ranks the given item to the top of the stream and returns the stream to be resorted.
     *
     * @return an ArrayList containing the new stream to be resorted.  If the stream is to be
     * resorted, a non-null {@code ArrayList} will be returned, otherwise {@code null} will be
     * returned.
     */
    public abstract ArrayList<StreamItem> setTopItemMaybeResort(StreamItem topItem);

    /**
     * Removes the given item from top of stream and returns the stream to be resorted.
     *
     * @return an ArrayList containing the new stream to be resorted.  If the stream is to be
     * resorted, a non-null {@code ArrayList} will be returned, otherwise {@code null} will be
     * returned.
     */
    public abstract ArrayList<StreamItem> removeTopItemMaybeResort(StreamItem item);
}
