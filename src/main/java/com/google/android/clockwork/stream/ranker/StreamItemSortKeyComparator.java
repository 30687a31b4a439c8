/*
 * Orders stream items by the natural order of their sort keys, and only among items that
 * RankerUtils.fromSamePackage treats as one package. compare delegates to the static form, so code
 * without an instance can use the same rule.
 */
package com.google.android.clockwork.stream.ranker;

import com.google.android.clockwork.stream.StreamItem;

import java.util.Comparator;

/**
 * Compares {@link StreamItem}s based on {@link StreamItem#getSortKey()}. This is only valid
 * for items from a single package.
 */
public final class StreamItemSortKeyComparator implements Comparator<StreamItem> {

    @Override
    public int compare(StreamItem lhs, StreamItem rhs) {
        return compareStatic(lhs, rhs);
    }

    /**
     * Compare two StreamItems based on {@link StreamItem#getSortKey()}.
     *
     * @throws IllegalArgumentException if entries are from different packages.
     */
    public static int compareStatic(StreamItem lhs, StreamItem rhs) {

        // The check runs on every comparison, so sorting a mixed list aborts partway with
        // IllegalArgumentException.
        if (!RankerUtils.fromSamePackage(lhs, rhs)) {
            throw new IllegalArgumentException("SortKeyComparator is only valid for "
                    + "StreamItems from the same package");
        }

        return (lhs.getSortKey().compareTo(rhs.getSortKey()));
    }
}
