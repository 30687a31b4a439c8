/*
 * Turns a stored int into its App constant for MessageApi's receiver list, giving APP_UNKNOWN when
 * forNumber returns null.
 */
package com.google.android.clockwork.api;

import com.google.protobuf.Internal;

class MessageApi$1 implements Internal.IntListAdapter.IntConverter {
    public MessageApi$1() {
    }

    public final Object convert(int from) {
        App result = App.forNumber(from);
        return result == null ? App.APP_UNKNOWN : result;
    }
}
