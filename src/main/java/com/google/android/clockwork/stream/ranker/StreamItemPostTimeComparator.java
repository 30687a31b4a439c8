/*
 * Orders stream items newest first: the larger post time sorts earlier, and equal times compare as
 * 0.
 */
package com.google.android.clockwork.stream.ranker;

import com.google.android.clockwork.stream.StreamItem;

import java.util.Comparator;

public final class StreamItemPostTimeComparator implements Comparator<StreamItem> {

    @Override
    public int compare(StreamItem lhs, StreamItem rhs) {
        // Comparing instead of subtracting keeps long differences from overflowing the int result.
        return lhs.getPostTime() < rhs.getPostTime() ? 1 : lhs.getPostTime() > rhs.getPostTime() ?
                -1 : 0;
    }
}
