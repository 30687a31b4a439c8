/*
 * Writer for tests that records, in order, every message passed to write or doWrite. After close,
 * both methods throw IllegalStateException and record nothing, and nothing reopens it.
 */
package com.google.android.clockwork.setup.common.setup.protocomm.testing;

import com.google.android.clockwork.api.common.setup.SetupMessage;
import com.google.android.clockwork.setup.common.setup.protocomm.Writer;

import java.util.ArrayList;
import java.util.List;

public final class FakeWriter implements Writer {
    /** The messages that have been written. */
    public final List<SetupMessage> writtenMessages = new ArrayList<>();

    /**
     * Set only by close and never cleared, so a closed writer stays closed.
     */
    public boolean closed;

    @Override
    public void write(SetupMessage message) {
        // Behaves the same as doWrite, so tests see the same result whichever entry point the code
        // uses.
        if (!closed) {
            writtenMessages.add(message);
        } else {
            throw new IllegalStateException("Write when closed");
        }
    }

    @Override
    public void doWrite(SetupMessage message) {
        if (!closed) {
            writtenMessages.add(message);
            return;
        }
        throw new IllegalStateException("Write when closed");
    }

    @Override
    public void close() {
        closed = true;
    }
}
